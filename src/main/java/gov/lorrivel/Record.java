/*
 * Holds one record made of optional text fields and numeric fields, and converts it to and from
 * two external forms: a field-tagged stream through Protocol (write and read) and a JSONObject
 * (writeJson and readJson). Both paths share the static SecureField keys, and each key supplies
 * the JSON name, the wire type and the field id. A null text field counts as absent and is left
 * out of both forms, while every numeric field except ordinal is emitted every time. The presence
 * array records which numeric fields were set by a setter or by either reader. isEqualTo, used by
 * equals, compares two records field by field.
 */
package gov.lorrivel;

import org.json.JSONObject;

/**
 * Implements the four JsonSerializable methods read, write, readJson and writeJson. The readers
 * fill this instance in place and return nothing, so a caller creates or reuses a Record before
 * calling one of them.
 */
public class Record implements JsonSerializable {

    /**
     * Built once when the class loads and passed to writeStructBegin by every call to write, so
     * all instances share one struct descriptor. read never consults it.
     */
    private static final StructDesc EMPTY_UNKNOWN = new StructDesc("");
    /**
     * Each key pairs a JSON name (getValue) with a wire type code and a field id. read
     * matches the id in its switch and checks the type there: 11 is read as String, 8 as i32, 10
     * as i64, 4 as double. Changing an id or type here without changing the matching case makes
     * written fields land in the skip branch when read back.
     */
    public static final SecureField nameKey = new SecureField("89D55E3F2D281864CE5EE5CAF56CC223", (byte)11, (short)1, SecureCodec.getInstance());
    public static final SecureField typeKey = new SecureField("60BDCE705DD35A407B5613D4801A3E99", (byte)11, (short)2, SecureCodec.getInstance());
    public static final SecureField titleKey = new SecureField("9385D7FF766A1697A9AD9B6E1B75BBB9", (byte)11, (short)3, SecureCodec.getInstance());
    public static final SecureField levelKey = new SecureField("DDF456F7D75C96E6D8B0CFE170A2DC6A", (byte)8, (short)4, SecureCodec.getInstance());
    public static final SecureField summaryKey = new SecureField("EF59739AA028A4BC4562866DDE836924", (byte)11, (short)5, SecureCodec.getInstance());
    public static final SecureField rankKey = new SecureField("EFA799923E9EB93E865F5B7B6BE60A63", (byte)8, (short)6, SecureCodec.getInstance());
    public static final SecureField codeKey = new SecureField("8789BDA8FAD046E07F45413849239AF3", (byte)11, (short)7, SecureCodec.getInstance());
    public static final SecureField startTimeKey = new SecureField("0567675926D02C8DCC9074BA13446C36", (byte)10, (short)8, SecureCodec.getInstance());
    public static final SecureField endTimeKey = new SecureField("130E859708393D33E1D379C3F96F82E5", (byte)10, (short)9, SecureCodec.getInstance());
    public static final SecureField labelKey = new SecureField("202BB63E6D5B1D78C8E391E4254A7712", (byte)11, (short)10, SecureCodec.getInstance());
    /**
     * No key uses id 11, so a stream field tagged 11 reaches the default branch of read and is
     * skipped. count resumes the ids at 12.
     */
    public static final SecureField countKey = new SecureField("3C90F2109DE49C58F279F017496D99B4", (byte)8, (short)12, SecureCodec.getInstance());
    public static final SecureField detailKey = new SecureField("398E3A5E865FF2E96FA884A7D9354DB5952CA20A84B2DDF639FBA7AD6AA348F2", (byte)11, (short)13, SecureCodec.getInstance());
    public static final SecureField sizeKey = new SecureField("2EBB9D8C90FE24191F53CC8388E0C688", (byte)10, (short)14, SecureCodec.getInstance());
    /**
     * Names the JSON key and wire id 15, but every path routes it to the createdOffset field: read
     * case 15, readJson, write and writeJson.
     */
    public static final SecureField offsetKey = new SecureField("CF64AA43331CC07591B53227471F62F4", (byte)10, (short)15, SecureCodec.getInstance());
    /**
     * Ids 16 to 19 have no key, so incoming fields with those ids fall to the default branch in
     * read.
     */
    public static final SecureField urlKey = new SecureField("4EC6719BC482018F6AB6E4973C0C15C3", (byte)11, (short)20, SecureCodec.getInstance());
    public static final SecureField hostKey = new SecureField("F878F42FAC45F0E304F36E62184281BF", (byte)11, (short)21, SecureCodec.getInstance());
    public static final SecureField pathKey = new SecureField("12D56640EAE6045C21418EDF650C0017", (byte)11, (short)22, SecureCodec.getInstance());
    public static final SecureField regionKey = new SecureField("54E795522FF8A5EE91211BA2441677B1", (byte)11, (short)23, SecureCodec.getInstance());
    public static final SecureField ownerKey = new SecureField("66F13CF646EC05B6570434F39F4D104D", (byte)11, (short)24, SecureCodec.getInstance());
    public static final SecureField stateKey = new SecureField("FCD4A2F9F24BE0575D774910BCEDF9D3", (byte)11, (short)25, SecureCodec.getInstance());
    public static final SecureField priorityKey = new SecureField("E619A0EEBBE36BEE5743B5BF21D4C528", (byte)8, (short)26, SecureCodec.getInstance());
    public static final SecureField modeKey = new SecureField("6F2E6A87CB33E0832AF72BB343566417", (byte)11, (short)27, SecureCodec.getInstance());
    public static final SecureField sourceKey = new SecureField("86A97DE184D5C0AB3564A7B52BFF3968", (byte)11, (short)28, SecureCodec.getInstance());
    public static final SecureField targetKey = new SecureField("5548BD548CDBA5155B48614C03FA8137", (byte)11, (short)29, SecureCodec.getInstance());
    public static final SecureField scopeKey = new SecureField("57856E4DBA9C586EFD52E39558F27CFC", (byte)11, (short)30, SecureCodec.getInstance());
    public static final SecureField flagsKey = new SecureField("9FD7657F05F83AC8BB659BC24D711521", (byte)8, (short)31, SecureCodec.getInstance());
    public static final SecureField weightKey = new SecureField("AA7B0E928D623E66572C6A4CE2226900", (byte)8, (short)32, SecureCodec.getInstance());
    public static final SecureField tagKey = new SecureField("A686DD6F5AD2721D8A88E6B9B639DA98", (byte)11, (short)33, SecureCodec.getInstance());
    /**
     * Id 34 is unused, so tag (33) is followed directly by note (35).
     */
    public static final SecureField noteKey = new SecureField("92C70D1FC1250CF1CAAEC9ADCEAB6D60", (byte)11, (short)35, SecureCodec.getInstance());
    public static final SecureField keyKey = new SecureField("6387C32BD48C285397CF31F1D1B5F389", (byte)11, (short)36, SecureCodec.getInstance());
    public static final SecureField valueKey = new SecureField("2C51764E962258E98DE7FBAD9A9B6C9D", (byte)11, (short)37, SecureCodec.getInstance());
    public static final SecureField versionKey = new SecureField("6A3F7845AB2AF546D293D99A7B8E4772", (byte)11, (short)38, SecureCodec.getInstance());
    public static final SecureField extraKey = new SecureField("C31598F9B0E736536FDF2596DB644A88", (byte)11, (short)39, SecureCodec.getInstance());
    /**
     * Declared before the 40s, but id 90 is written after alias (82) because write follows
     * id order, not declaration order.
     */
    public static final SecureField aliasNameKey = new SecureField("E5EC971D85CF03ED4F1BFC2BA78C9144", (byte)11, (short)90, SecureCodec.getInstance());
    /**
     * ordinalKey is the only key whose use in write and writeJson depends on a presence flag (slot
     * 10). Every other key depends on the field being non-null, or on nothing at all.
     */
    public static final SecureField ordinalKey = new SecureField("D9463888C4FD5BEB67C848B15872E7FC", (byte)8, (short)91, SecureCodec.getInstance());
    public static final SecureField commentKey = new SecureField("646DA6EEF21600C5CFBE8C97A6D87A71", (byte)11, (short)92, SecureCodec.getInstance());
    /**
     * Ids 40 to 44 are declared after 90 to 92, but declaration order has no effect, because write
     * and writeJson refer to the keys by name in their own fixed sequence.
     */
    public static final SecureField ownerNameKey = new SecureField("2547829C8EBD9B8B963F103E8FADDBEE", (byte)11, (short)40, SecureCodec.getInstance());
    public static final SecureField ownerIdKey = new SecureField("61333AC665D29FE94AF7EDE87F324860", (byte)11, (short)41, SecureCodec.getInstance());
    public static final SecureField ownerKeyKey = new SecureField("12E8C57C43579DBC8B45AE0D421D5974", (byte)11, (short)42, SecureCodec.getInstance());
    public static final SecureField ownerTagKey = new SecureField("39EEC8DE8DD84BA0F6A0D8A6C67E1454", (byte)11, (short)43, SecureCodec.getInstance());
    public static final SecureField ownerNoteKey = new SecureField("E368789831D04F6F1013D8F2B1BC577A", (byte)11, (short)44, SecureCodec.getInstance());
    /**
     * latitude and longitude, ids 45 and 46, are the only double-typed keys, so they alone go
     * through readDouble and writeDouble.
     */
    public static final SecureField latitudeKey = new SecureField("516D3969582CCB91A3313D7B7EDA75DA", (byte)4, (short)45, SecureCodec.getInstance());
    public static final SecureField longitudeKey = new SecureField("C5A4AE5985D58B7C8DF000507AF462A5", (byte)4, (short)46, SecureCodec.getInstance());
    public static final SecureField zoneKey = new SecureField("60F84D9B86114D6E2EC8F4D81FD18668", (byte)11, (short)47, SecureCodec.getInstance());
    /**
     * Ids 48 to 59 have no key, so sequence resumes the numbering at 60.
     */
    public static final SecureField sequenceKey = new SecureField("3F42C058C224918B43B2C78648B99329", (byte)8, (short)60, SecureCodec.getInstance());
    public static final SecureField unitKey = new SecureField("95B9113FFC4CF4D89441D6A246C84B19", (byte)11, (short)61, SecureCodec.getInstance());
    public static final SecureField bucketKey = new SecureField("1D23A0A66B36682C075629602DD49F8F", (byte)8, (short)62, SecureCodec.getInstance());
    public static final SecureField slotKey = new SecureField("13C4F66DEF32DF7D0E288EFEF2A1F244", (byte)8, (short)63, SecureCodec.getInstance());
    public static final SecureField depthKey = new SecureField("1656ED3F3E2F4A1C33FCBEA22818A1C1", (byte)8, (short)64, SecureCodec.getInstance());
    public static final SecureField widthKey = new SecureField("C8ED3B12B6A491F348549BD0D7F7A6E1", (byte)8, (short)65, SecureCodec.getInstance());
    public static final SecureField heightKey = new SecureField("1C4E542432D55BFA5C8AD50443976170", (byte)8, (short)66, SecureCodec.getInstance());
    public static final SecureField limitKey = new SecureField("E486BAD83FEC71F5C56F165B70A2A4BA", (byte)8, (short)67, SecureCodec.getInstance());
    public static final SecureField retriesKey = new SecureField("6ADC13560A3F9F22DE59DCA4D7BF0EB0", (byte)8, (short)68, SecureCodec.getInstance());
    public static final SecureField timeoutKey = new SecureField("5BDEB99A57E5045B26E18D5B35CB2CCC", (byte)8, (short)69, SecureCodec.getInstance());
    public static final SecureField attemptsKey = new SecureField("4B41B8933F14F7D6C0708AE8B6EA502C", (byte)8, (short)70, SecureCodec.getInstance());
    public static final SecureField portKey = new SecureField("BF6C5D868C50C42F20CEB96D56E32EE0", (byte)8, (short)71, SecureCodec.getInstance());
    public static final SecureField reasonKey = new SecureField("BE373319FBAA00A7B872E0B9628BD890", (byte)11, (short)72, SecureCodec.getInstance());
    /**
     * String id 73. It fills sequenceName, which shares no presence slot and no wire id with the
     * int sequence at id 60.
     */
    public static final SecureField sequenceNameKey = new SecureField("C79D8A714C6E5E7D7084C47195813C02", (byte)11, (short)73, SecureCodec.getInstance());
    public static final SecureField timestampKey = new SecureField("BBE441F33532C7240AC6851419E43D1E", (byte)11, (short)74, SecureCodec.getInstance());
    public static final SecureField groupNameKey = new SecureField("9C54E78192EEA785704395823C4ACE6C", (byte)11, (short)75, SecureCodec.getInstance());
    /**
     * Ids 76 to 79 are unused, and score opens the block of ids in the 80s.
     */
    public static final SecureField scoreKey = new SecureField("EBCF736BCCC3EBA9CBC9B25B9A5D7F08", (byte)8, (short)80, SecureCodec.getInstance());
    public static final SecureField referenceKey = new SecureField("042D3FDA36380CBEC4B62AA2F970D1BA", (byte)11, (short)81, SecureCodec.getInstance());
    public static final SecureField aliasKey = new SecureField("25FDC1F93AD95964BC5DFE67D95EB22D", (byte)11, (short)82, SecureCodec.getInstance());
    /**
     * Highest id in use, so group is the last field write emits before the stop marker.
     */
    public static final SecureField groupKey = new SecureField("9E30150B2BADC703AC573FE8D8980BEE", (byte)8, (short)100, SecureCodec.getInstance());
    /**
     * Long value carried under offsetKey (id 15) with presence slot 6. It is declared ahead of the
     * other fields but written right after size (14).
     */
    private long createdOffset;
    /**
     * Text fields like this one are absent while null. write and writeJson omit them, the matching
     * has method returns false, and isEqualTo treats two nulls as equal.
     */
    private String url;
    private String host;
    private String path;
    private String region;
    private String owner;
    private String state;
    /**
     * Int fields like this one start at 0 and are written even when never set. A record read back
     * from the stream therefore has slot 7 set even if the writer never called setPriority.
     */
    private int priority;
    private String mode;
    private String source;
    private String target;
    private String scope;
    private int flags;
    private int weight;
    private String tag;
    private String note;
    private String key;
    private String value;
    private String version;
    private String extra;
    private String aliasName;
    /**
     * Int under id 91 with presence slot 10. Unlike every other numeric field, it is written only
     * while that slot is set.
     */
    private int ordinal;
    private String comment;
    private String ownerName;
    private String ownerId;
    /**
     * Serialized under ownerKeyKey, id 42. hasOwnerCode tests this field.
     */
    private String ownerCode;
    private String name;
    private String type;
    private String title;
    private int level;
    private String summary;
    private int rank;
    private String code;
    /**
     * Long under id 8 (slot 2), written with writeI64. endTime at id 9 (slot 3) follows it on the
     * wire, and isEqualTo compares the two in a single test.
     */
    private long startTime;
    private long endTime;
    private String label;
    private int count;
    private String detail;
    private long size;
    private String ownerTag;
    private String ownerNote;
    /**
     * Double under id 45 (slot 11). It starts at 0.0 and is written unconditionally, so a fresh
     * record carries latitude 0.0 and longitude 0.0 both on the wire and in JSON.
     */
    private double latitude;
    private double longitude;
    private String zone;
    private int sequence;
    private String unit;
    private int bucket;
    private int slot;
    private int depth;
    private int width;
    private int height;
    private int limit;
    private int retries;
    private int timeout;
    private int attempts;
    private int port;
    private String reason;
    private String sequenceName;
    /**
     * Held as text under id 74, not as a number like startTime and endTime, so neither path
     * converts or checks its format.
     */
    private String timestamp;
    private String groupName;
    private int score;
    private String reference;
    private String alias;
    /**
     * Written unconditionally as i32 under id 100. It is distinct from groupName, which hasGroupName
     * tests.
     */
    private int group;
    // "is set" markers for the primitive fields
    private boolean[] presence = new boolean[26];

    /**
     * Passing null makes write and writeJson leave out id 73. No presence slot is involved,
     * because text fields use null for absence.
     */
    public void setSequenceName(String sequenceName) {
        this.sequenceName = sequenceName;
    }

    /**
     * isEqualTo calls this on both records, while write tests ownerName directly, so both rely on
     * the same rule that null means absent.
     */
    public boolean hasOwnerName() {
        return this.ownerName != null;
    }

    /**
     * Stores the string as given, with no format check here or when it is written.
     */
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Used within this class only by isEqualTo. write checks the field itself.
     */
    public boolean hasOwnerId() {
        return this.ownerId != null;
    }

    /**
     * Sets groupName (id 75), the field hasGroupName tests.
     */
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public boolean hasOwnerCode() {
        return this.ownerCode != null;
    }

    /**
     * A null reference makes write skip id 81 and writeJson skip its key.
     */
    public void setReference(String reference) {
        this.reference = reference;
    }

    public boolean hasOwnerTag() {
        return this.ownerTag != null;
    }

    /**
     * Sets alias (id 82), which hasAlias tests. aliasName is a separate field.
     */
    public void setAlias(String alias) {
        this.alias = alias;
    }

    public boolean hasOwnerNote() {
        return this.ownerNote != null;
    }

    public boolean hasZone() {
        return this.zone != null;
    }

    public boolean hasUnit() {
        return this.unit != null;
    }

    public boolean hasReason() {
        return this.reason != null;
    }

    /**
     * Tests only the text sequenceName. The int sequence has no has method here, and its slot 13
     * is not read by this test.
     */
    public boolean hasSequenceName() {
        return this.sequenceName != null;
    }

    public boolean hasTimestamp() {
        return this.timestamp != null;
    }

    public boolean hasGroupName() {
        return this.groupName != null;
    }

    public boolean hasReference() {
        return this.reference != null;
    }

    public boolean hasAlias() {
        return this.alias != null;
    }

    public void resetDefaults()
    {

    }

    /**
     * unit is text at id 61, written between the int sequence (60) and bucket (62).
     */
    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Public, so a caller can set or clear slot 24 without touching score. Clearing it changes
     * neither write nor writeJson, which emit score regardless, and isEqualTo compares score by
     * value whatever the slot holds.
     */
    public void setScoreFlag(boolean value) {
        this.presence[24] = value;
    }

    /**
     * The one place in this class where presence is read back. write and writeJson use it to
     * decide whether id 91 is emitted, and isEqualTo uses it to decide whether ordinal takes part
     * in the comparison.
     */
    public boolean hasOrdinal() {
        return this.presence[10];
    }

    /**
     * Stores the value, then marks slot 24 through setScoreFlag. The order is free, since neither
     * step reads what the other writes.
     */
    public void setScore(int score) {
        this.score = score;
        setScoreFlag(true);
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    /**
     * Slot 18 belongs to height. setHeight, read case 66 and readJson set it.
     */
    public void setHeightFlag(boolean value) {
        this.presence[18] = value;
    }

    public boolean hasNote() {
        return this.note != null;
    }

    /**
     * Accepts any double with no range check, so a latitude of 500.0 is stored and written as is.
     * Slot 11 is marked even for NaN.
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
        setLatitudeFlag(true);
    }

    /**
     * Stores level and marks slot 0. A call with 0 still sets the flag, although write sends 0
     * either way.
     */
    public void setLevel(int level) {
        this.level = level;
        setLevelFlag(true);
    }

    /**
     * Stores a long under id 8 and marks slot 2, so a later isEqualTo still compares the value and
     * ignores the slot.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
        setStartTimeFlag(true);
    }

    /**
     * Fills this record from one struct on the stream. It calls readStructBegin, then loops over
     * readFieldBegin, a switch on the field id and readFieldEnd until the stop field, then calls
     * readStructEnd. Because fields are matched by id, their order on the stream is free, and a
     * repeated id overwrites the earlier value. Any field not on the stream keeps the value this
     * instance already held, so reusing a record mixes old and new data. Numeric cases also set
     * their presence slot; text cases do not.
     */
    @Override
    public void read(Protocol protocol) throws ProtocolException {
        // Matched by readStructEnd after the loop. Only the normal exit after the stop field
        // reaches that call.
        protocol.readStructBegin();
        while (true) {
            // The returned SecureField carries the wire type and id found on the stream, not one
            // of the static keys. The stop test, the switch and the type checks read only those
            // two values.
            SecureField field = protocol.readFieldBegin();
            // Type 0 is the stop marker that write emits through writeFieldStop. The loop
            // has no other exit apart from an exception thrown by the protocol.
            if (field.type == 0) {
                break;
            }
            // Each case checks the type before reading. For example, id 4 arriving with type 11
            // fails the type 8 test, so level stays unchanged and slot 0 is not set.
            switch (field.id) {
                case 1:
                    if (field.type == 11) {
                        this.name = protocol.readString();
                        break;
                    }
                    // A mismatched type is not coerced. The value goes to ProtocolUtil.skip with
                    // the type found on the stream, and name keeps its prior value.
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 2:
                    if (field.type == 11) {
                        this.type = protocol.readString();
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 3:
                    if (field.type == 11) {
                        this.title = protocol.readString();
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 4:
                    if (field.type == 8) {
                        this.level = protocol.readI32();
                        // Text cases rely on null for absence, but numeric cases must mark their
                        // slot, so every numeric case pairs its read with a flag setter.
                        setLevelFlag(true);
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 5:
                    if (field.type == 11) {
                        this.summary = protocol.readString();
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 6:
                    if (field.type == 8) {
                        this.rank = protocol.readI32();
                        setRankFlag(true);
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 7:
                    if (field.type == 11) {
                        this.code = protocol.readString();
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 8:
                    if (field.type == 10) {
                        this.startTime = protocol.readI64();
                        setStartTimeFlag(true);
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 9:
                    if (field.type == 10) {
                        this.endTime = protocol.readI64();
                        setEndTimeFlag(true);
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 10:
                    if (field.type == 11) {
                        this.label = protocol.readString();
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                // There is no case 11, matching the key table, so id 11 takes the default branch.
                case 12:
                    if (field.type == 8) {
                        this.count = protocol.readI32();
                        setCountFlag(true);
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 13:
                    if (field.type == 11) {
                        this.detail = protocol.readString();
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 14:
                    if (field.type == 10) {
                        this.size = protocol.readI64();
                        setSizeFlag(true);
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 15:
                    if (field.type == 10) {
                        // Id 15 feeds createdOffset and slot 6, the same field that offsetKey
                        // names in readJson and write.
                        this.createdOffset = protocol.readI64();
                        setCreatedOffsetFlag(true);
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 20:
                    if (field.type == 11) {
                        this.url = protocol.readString();
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 21:
                    if (field.type == 11) {
                        this.host = protocol.readString();
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 22:
                    if (field.type == 11) {
                        this.path = protocol.readString();
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 23:
                    if (field.type == 11) {
                        this.region = protocol.readString();
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 24:
                    if (field.type == 11) {
                        this.owner = protocol.readString();
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 25:
                    if (field.type == 11) {
                        this.state = protocol.readString();
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 26:
                    if (field.type == 8) {
                        this.priority = protocol.readI32();
                        setPriorityFlag(true);
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 27:
                    if (field.type == 11) {
                        this.mode = protocol.readString();
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 28:
                    if (field.type == 11) {
                        this.source = protocol.readString();
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 29:
                    if (field.type == 11) {
                        this.target = protocol.readString();
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 30:
                    if (field.type == 11) {
                        this.scope = protocol.readString();
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 31:
                    if (field.type == 8) {
                        this.flags = protocol.readI32();
                        setFlagsFlag(true);
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 32:
                    if (field.type == 8) {
                        this.weight = protocol.readI32();
                        setWeightFlag(true);
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 33:
                    if (field.type == 11) {
                        this.tag = protocol.readString();
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 35:
                    if (field.type == 11) {
                        this.note = protocol.readString();
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 36:
                    if (field.type == 11) {
                        this.key = protocol.readString();
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 37:
                    if (field.type == 11) {
                        this.value = protocol.readString();
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 38:
                    if (field.type == 11) {
                        this.version = protocol.readString();
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 39:
                    if (field.type == 11) {
                        this.extra = protocol.readString();
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 40:
                    if (field.type == 11) {
                        this.ownerName = protocol.readString();
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 41:
                    if (field.type == 11) {
                        this.ownerId = protocol.readString();
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                // Id 42 fills ownerCode, which hasOwnerCode tests.
                case 42:
                    if (field.type == 11) {
                        this.ownerCode = protocol.readString();
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 43:
                    if (field.type == 11) {
                        this.ownerTag = protocol.readString();
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 44:
                    if (field.type == 11) {
                        this.ownerNote = protocol.readString();
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 45:
                    if (field.type == 4) {
                        // Whatever double readDouble returns is stored without a range check, and
                        // slot 11 is set.
                        this.latitude = protocol.readDouble();
                        setLatitudeFlag(true);
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 46:
                    if (field.type == 4) {
                        this.longitude = protocol.readDouble();
                        setLongitudeFlag(true);
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 47:
                    if (field.type == 11) {
                        this.zone = protocol.readString();
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 60:
                    if (field.type == 8) {
                        // Fills the int sequence and its slot 13. The text sequenceName arrives
                        // separately at id 73 further down.
                        this.sequence = protocol.readI32();
                        setSequenceFlag(true);
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 61:
                    if (field.type == 11) {
                        this.unit = protocol.readString();
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 62:
                    if (field.type == 8) {
                        this.bucket = protocol.readI32();
                        setBucketFlag(true);
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 63:
                    if (field.type == 8) {
                        this.slot = protocol.readI32();
                        setSlotFlag(true);
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 64:
                    if (field.type == 8) {
                        this.depth = protocol.readI32();
                        setDepthFlag(true);
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 65:
                    if (field.type == 8) {
                        this.width = protocol.readI32();
                        setWidthFlag(true);
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 66:
                    if (field.type == 8) {
                        this.height = protocol.readI32();
                        setHeightFlag(true);
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 67:
                    if (field.type == 8) {
                        this.limit = protocol.readI32();
                        setLimitFlag(true);
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 68:
                    if (field.type == 8) {
                        this.retries = protocol.readI32();
                        setRetriesFlag(true);
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 69:
                    if (field.type == 8) {
                        this.timeout = protocol.readI32();
                        setTimeoutFlag(true);
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 70:
                    if (field.type == 8) {
                        this.attempts = protocol.readI32();
                        setAttemptsFlag(true);
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 71:
                    if (field.type == 8) {
                        this.port = protocol.readI32();
                        setPortFlag(true);
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 72:
                    if (field.type == 11) {
                        this.reason = protocol.readString();
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 73:
                    if (field.type == 11) {
                        this.sequenceName = protocol.readString();
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 74:
                    if (field.type == 11) {
                        this.timestamp = protocol.readString();
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 75:
                    if (field.type == 11) {
                        this.groupName = protocol.readString();
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 80:
                    if (field.type == 8) {
                        this.score = protocol.readI32();
                        setScoreFlag(true);
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 81:
                    if (field.type == 11) {
                        this.reference = protocol.readString();
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 82:
                    if (field.type == 11) {
                        this.alias = protocol.readString();
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 90:
                    if (field.type == 11) {
                        // Id 90 fills aliasName, while alias arrives separately at id 82.
                        this.aliasName = protocol.readString();
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 91:
                    if (field.type == 8) {
                        // Setting slot 10 here means a record read back will write ordinal out
                        // again. If id 91 is missing from the stream, the slot keeps whatever
                        // state this instance already had.
                        this.ordinal = protocol.readI32();
                        setOrdinalFlag(true);
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 92:
                    if (field.type == 11) {
                        this.comment = protocol.readString();
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 100:
                    if (field.type == 8) {
                        this.group = protocol.readI32();
                        // Slot 25. group is an int, even though groupName at id 75 is text.
                        setGroupFlag(true);
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                // Ids without a case, for example 11, 34, 50 or 95, are passed to
                // ProtocolUtil.skip and change no field.
                default:
                    ProtocolUtil.skip(protocol, field.type);
                    break;
            }
            // Runs after every field, skipped ones included, so each readFieldBegin in the loop is
            // balanced by one readFieldEnd.
            protocol.readFieldEnd();
        }
        protocol.readStructEnd();
        resetDefaults();
    }

    /**
     * Passing null clears name, so write leaves out id 1 and isEqualTo treats it as absent.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Fills this record from a JSONObject key by key, using each static key's getValue as the JSON
     * name. A key missing from the object leaves its field untouched, so reading into a used
     * record merges the two. A present key is converted with the matching opt method, so an
     * unconvertible value becomes that method's default instead of failing: 0 from optInt and
     * optLong, NaN from optDouble. Any exception from the block comes back as a ProtocolException.
     */
    @Override
    public void readJson(JSONObject object) throws ProtocolException {
        resetDefaults();
        try {
            // has is checked before optString because optString returns an empty string for a
            // missing key, which would make name non-null. A numeric JSON value such as 5 is
            // stored as its text, "5".
            if (object.has(nameKey.getValue())) {
                this.name = object.optString(nameKey.getValue());
            }
            if (object.has(typeKey.getValue())) {
                this.type = object.optString(typeKey.getValue());
            }
            if (object.has(titleKey.getValue())) {
                this.title = object.optString(titleKey.getValue());
            }
            if (object.has(levelKey.getValue())) {
                // optInt turns an unparseable value into 0, yet the flag is still set. For
                // example, a level key holding "high" yields level 0 with slot 0 marked.
                this.level = object.optInt(levelKey.getValue());
                setLevelFlag(true);
            }
            if (object.has(summaryKey.getValue())) {
                this.summary = object.optString(summaryKey.getValue());
            }
            if (object.has(rankKey.getValue())) {
                this.rank = object.optInt(rankKey.getValue());
                setRankFlag(true);
            }
            if (object.has(codeKey.getValue())) {
                this.code = object.optString(codeKey.getValue());
            }
            if (object.has(startTimeKey.getValue())) {
                // startTime and endTime are read as longs and mark slots 2 and 3, mirroring read
                // cases 8 and 9.
                this.startTime = object.optLong(startTimeKey.getValue());
                setStartTimeFlag(true);
            }
            if (object.has(endTimeKey.getValue())) {
                this.endTime = object.optLong(endTimeKey.getValue());
                setEndTimeFlag(true);
            }
            if (object.has(labelKey.getValue())) {
                this.label = object.optString(labelKey.getValue());
            }
            if (object.has(countKey.getValue())) {
                this.count = object.optInt(countKey.getValue());
                setCountFlag(true);
            }
            if (object.has(detailKey.getValue())) {
                this.detail = object.optString(detailKey.getValue());
            }
            if (object.has(sizeKey.getValue())) {
                this.size = object.optLong(sizeKey.getValue());
                setSizeFlag(true);
            }
            if (object.has(offsetKey.getValue())) {
                // The offsetKey name fills createdOffset, mirroring write and read case 15.
                this.createdOffset = object.optLong(offsetKey.getValue());
                setCreatedOffsetFlag(true);
            }
            if (object.has(urlKey.getValue())) {
                this.url = object.optString(urlKey.getValue());
            }
            if (object.has(hostKey.getValue())) {
                this.host = object.optString(hostKey.getValue());
            }
            if (object.has(pathKey.getValue())) {
                this.path = object.optString(pathKey.getValue());
            }
            if (object.has(regionKey.getValue())) {
                this.region = object.optString(regionKey.getValue());
            }
            if (object.has(ownerKey.getValue())) {
                this.owner = object.optString(ownerKey.getValue());
            }
            if (object.has(stateKey.getValue())) {
                this.state = object.optString(stateKey.getValue());
            }
            if (object.has(priorityKey.getValue())) {
                this.priority = object.optInt(priorityKey.getValue());
                setPriorityFlag(true);
            }
            if (object.has(modeKey.getValue())) {
                this.mode = object.optString(modeKey.getValue());
            }
            if (object.has(sourceKey.getValue())) {
                this.source = object.optString(sourceKey.getValue());
            }
            if (object.has(targetKey.getValue())) {
                this.target = object.optString(targetKey.getValue());
            }
            if (object.has(scopeKey.getValue())) {
                this.scope = object.optString(scopeKey.getValue());
            }
            if (object.has(flagsKey.getValue())) {
                this.flags = object.optInt(flagsKey.getValue());
                setFlagsFlag(true);
            }
            if (object.has(weightKey.getValue())) {
                this.weight = object.optInt(weightKey.getValue());
                setWeightFlag(true);
            }
            if (object.has(tagKey.getValue())) {
                this.tag = object.optString(tagKey.getValue());
            }
            if (object.has(noteKey.getValue())) {
                this.note = object.optString(noteKey.getValue());
            }
            if (object.has(keyKey.getValue())) {
                this.key = object.optString(keyKey.getValue());
            }
            if (object.has(valueKey.getValue())) {
                this.value = object.optString(valueKey.getValue());
            }
            if (object.has(versionKey.getValue())) {
                this.version = object.optString(versionKey.getValue());
            }
            if (object.has(extraKey.getValue())) {
                this.extra = object.optString(extraKey.getValue());
            }
            if (object.has(ownerNameKey.getValue())) {
                this.ownerName = object.optString(ownerNameKey.getValue());
            }
            if (object.has(ownerIdKey.getValue())) {
                this.ownerId = object.optString(ownerIdKey.getValue());
            }
            if (object.has(ownerKeyKey.getValue())) {
                this.ownerCode = object.optString(ownerKeyKey.getValue());
            }
            if (object.has(ownerTagKey.getValue())) {
                this.ownerTag = object.optString(ownerTagKey.getValue());
            }
            if (object.has(ownerNoteKey.getValue())) {
                this.ownerNote = object.optString(ownerNoteKey.getValue());
            }
            if (object.has(latitudeKey.getValue())) {
                // Slot 11 is set even when optDouble falls back, so an unconvertible latitude
                // becomes a present NaN rather than an absent value.
                this.latitude = object.optDouble(latitudeKey.getValue());
                setLatitudeFlag(true);
            }
            if (object.has(longitudeKey.getValue())) {
                this.longitude = object.optDouble(longitudeKey.getValue());
                setLongitudeFlag(true);
            }
            if (object.has(zoneKey.getValue())) {
                this.zone = object.optString(zoneKey.getValue());
            }
            if (object.has(sequenceKey.getValue())) {
                this.sequence = object.optInt(sequenceKey.getValue());
                setSequenceFlag(true);
            }
            if (object.has(unitKey.getValue())) {
                this.unit = object.optString(unitKey.getValue());
            }
            if (object.has(bucketKey.getValue())) {
                this.bucket = object.optInt(bucketKey.getValue());
                setBucketFlag(true);
            }
            if (object.has(slotKey.getValue())) {
                this.slot = object.optInt(slotKey.getValue());
                setSlotFlag(true);
            }
            if (object.has(depthKey.getValue())) {
                this.depth = object.optInt(depthKey.getValue());
                setDepthFlag(true);
            }
            if (object.has(widthKey.getValue())) {
                this.width = object.optInt(widthKey.getValue());
                setWidthFlag(true);
            }
            if (object.has(heightKey.getValue())) {
                this.height = object.optInt(heightKey.getValue());
                setHeightFlag(true);
            }
            if (object.has(limitKey.getValue())) {
                this.limit = object.optInt(limitKey.getValue());
                setLimitFlag(true);
            }
            if (object.has(retriesKey.getValue())) {
                this.retries = object.optInt(retriesKey.getValue());
                setRetriesFlag(true);
            }
            if (object.has(timeoutKey.getValue())) {
                this.timeout = object.optInt(timeoutKey.getValue());
                setTimeoutFlag(true);
            }
            if (object.has(attemptsKey.getValue())) {
                this.attempts = object.optInt(attemptsKey.getValue());
                setAttemptsFlag(true);
            }
            if (object.has(portKey.getValue())) {
                this.port = object.optInt(portKey.getValue());
                setPortFlag(true);
            }
            if (object.has(reasonKey.getValue())) {
                this.reason = object.optString(reasonKey.getValue());
            }
            if (object.has(sequenceNameKey.getValue())) {
                this.sequenceName = object.optString(sequenceNameKey.getValue());
            }
            if (object.has(timestampKey.getValue())) {
                this.timestamp = object.optString(timestampKey.getValue());
            }
            if (object.has(groupNameKey.getValue())) {
                this.groupName = object.optString(groupNameKey.getValue());
            }
            if (object.has(scoreKey.getValue())) {
                this.score = object.optInt(scoreKey.getValue());
                setScoreFlag(true);
            }
            if (object.has(referenceKey.getValue())) {
                this.reference = object.optString(referenceKey.getValue());
            }
            if (object.has(aliasKey.getValue())) {
                this.alias = object.optString(aliasKey.getValue());
            }
            if (object.has(aliasNameKey.getValue())) {
                this.aliasName = object.optString(aliasNameKey.getValue());
            }
            if (object.has(ordinalKey.getValue())) {
                // Only a present ordinal key sets slot 10. An absent key leaves both the value and
                // the slot as they were before the call.
                this.ordinal = object.optInt(ordinalKey.getValue());
                setOrdinalFlag(true);
            }
            if (object.has(commentKey.getValue())) {
                this.comment = object.optString(commentKey.getValue());
            }
            if (object.has(groupKey.getValue())) {
                // group is read as an int and marks slot 25. It is separate from groupName, which
                // is read earlier from its own key.
                this.group = object.optInt(groupKey.getValue());
                setGroupFlag(true);
            }
        } catch (Exception e) {
            // Callers catch one exception type whatever org.json threw, and the cause stays
            // attached. Fields assigned before the failure keep their new values, because nothing
            // is rolled back.
            throw new ProtocolException(e);
        }
    }

    /**
     * Slot 0 belongs to level. The other flag setters below follow the index table on the presence
     * field.
     */
    public void setLevelFlag(boolean value) {
        this.presence[0] = value;
    }

    public boolean hasName() {
        return this.name != null;
    }

    /**
     * Compares every field in a fixed sequence and returns false at the first difference; a null
     * argument also gives false. Text fields follow the null rule below, and numeric fields are
     * compared by value with their presence slots ignored. The exception is ordinal, which takes
     * part when at least one side has slot 10 set.
     */
    public boolean isEqualTo(Record entry) {
        if (entry == null) {
            return false;
        }
        boolean thisSet = hasName();
        boolean thatSet = entry.hasName();
        // False when exactly one side is null, or when both are set and differ; the check passes
        // when both are null. For example, name "a" against null gives thisSet true and thatSet
        // false, so the inner test fails and the method returns false.
        if ((thisSet || thatSet) && !(thisSet && thatSet && this.name.equals(entry.name))) {
            return false;
        }
        thisSet = hasType();
        thatSet = entry.hasType();
        if ((thisSet || thatSet) && !(thisSet && thatSet && this.type.equals(entry.type))) {
            return false;
        }
        thisSet = hasTitle();
        thatSet = entry.hasTitle();
        if ((thisSet || thatSet) && !(thisSet && thatSet && this.title.equals(entry.title))) {
            return false;
        }
        // Compared by value only. A record on which setLevel(0) was called equals one whose level
        // was never set, although their slot 0 differs.
        if (this.level != entry.level) {
            return false;
        }
        thisSet = hasSummary();
        thatSet = entry.hasSummary();
        if ((thisSet || thatSet) && !(thisSet && thatSet && this.summary.equals(entry.summary))) {
            return false;
        }
        if (this.rank != entry.rank) {
            return false;
        }
        thisSet = hasCode();
        thatSet = entry.hasCode();
        if ((thisSet || thatSet) && !(thisSet && thatSet && this.code.equals(entry.code))) {
            return false;
        }
        // startTime and endTime are compared as raw longs, and their slots 2 and 3 are ignored.
        if (this.startTime != entry.startTime || this.endTime != entry.endTime) {
            return false;
        }
        thisSet = hasLabel();
        thatSet = entry.hasLabel();
        if ((thisSet || thatSet) && !(thisSet && thatSet && this.label.equals(entry.label))) {
            return false;
        }
        if (this.count != entry.count) {
            return false;
        }
        thisSet = hasDetail();
        thatSet = entry.hasDetail();
        if ((thisSet || thatSet) && !(thisSet && thatSet && this.detail.equals(entry.detail))) {
            return false;
        }
        // createdOffset is compared here next to size, matching their neighbouring ids 14 and 15.
        if (this.size != entry.size || this.createdOffset != entry.createdOffset) {
            return false;
        }
        thisSet = hasUrl();
        thatSet = entry.hasUrl();
        if ((thisSet || thatSet) && !(thisSet && thatSet && this.url.equals(entry.url))) {
            return false;
        }
        thisSet = hasHost();
        thatSet = entry.hasHost();
        if ((thisSet || thatSet) && !(thisSet && thatSet && this.host.equals(entry.host))) {
            return false;
        }
        thisSet = hasPath();
        thatSet = entry.hasPath();
        if ((thisSet || thatSet) && !(thisSet && thatSet && this.path.equals(entry.path))) {
            return false;
        }
        thisSet = hasRegion();
        thatSet = entry.hasRegion();
        if ((thisSet || thatSet) && !(thisSet && thatSet && this.region.equals(entry.region))) {
            return false;
        }
        thisSet = hasOwner();
        thatSet = entry.hasOwner();
        if ((thisSet || thatSet) && !(thisSet && thatSet && this.owner.equals(entry.owner))) {
            return false;
        }
        thisSet = hasState();
        thatSet = entry.hasState();
        if ((thisSet || thatSet) && !(thisSet && thatSet && this.state.equals(entry.state))) {
            return false;
        }
        if (this.priority != entry.priority) {
            return false;
        }
        thisSet = hasMode();
        thatSet = entry.hasMode();
        if ((thisSet || thatSet) && !(thisSet && thatSet && this.mode.equals(entry.mode))) {
            return false;
        }
        thisSet = hasSource();
        thatSet = entry.hasSource();
        if ((thisSet || thatSet) && !(thisSet && thatSet && this.source.equals(entry.source))) {
            return false;
        }
        thisSet = hasTarget();
        thatSet = entry.hasTarget();
        if ((thisSet || thatSet) && !(thisSet && thatSet && this.target.equals(entry.target))) {
            return false;
        }
        thisSet = hasScope();
        thatSet = entry.hasScope();
        if ((thisSet || thatSet) && !(thisSet && thatSet && this.scope.equals(entry.scope))) {
            return false;
        }
        if (this.flags != entry.flags || this.weight != entry.weight) {
            return false;
        }
        thisSet = hasTag();
        thatSet = entry.hasTag();
        if ((thisSet || thatSet) && !(thisSet && thatSet && this.tag.equals(entry.tag))) {
            return false;
        }
        thisSet = hasNote();
        thatSet = entry.hasNote();
        if ((thisSet || thatSet) && !(thisSet && thatSet && this.note.equals(entry.note))) {
            return false;
        }
        thisSet = hasKey();
        thatSet = entry.hasKey();
        if ((thisSet || thatSet) && !(thisSet && thatSet && this.key.equals(entry.key))) {
            return false;
        }
        thisSet = hasValue();
        thatSet = entry.hasValue();
        if ((thisSet || thatSet) && !(thisSet && thatSet && this.value.equals(entry.value))) {
            return false;
        }
        thisSet = hasVersion();
        thatSet = entry.hasVersion();
        if ((thisSet || thatSet) && !(thisSet && thatSet && this.version.equals(entry.version))) {
            return false;
        }
        thisSet = hasExtra();
        thatSet = entry.hasExtra();
        if ((thisSet || thatSet) && !(thisSet && thatSet && this.extra.equals(entry.extra))) {
            return false;
        }
        thisSet = hasAliasName();
        thatSet = entry.hasAliasName();
        // aliasName is compared here and alias near the end, separately, so a record with only one
        // of them set never equals one with only the other set.
        if ((thisSet || thatSet) && !(thisSet && thatSet && this.aliasName.equals(entry.aliasName))) {
            return false;
        }
        thisSet = hasOrdinal();
        thatSet = entry.hasOrdinal();
        // The one numeric field compared through its flag. A record with setOrdinal(0) and one
        // never given an ordinal differ here, since thisSet is true and thatSet false, even though
        // both ordinals are 0.
        if ((thisSet || thatSet) && !(thisSet && thatSet && this.ordinal == entry.ordinal)) {
            return false;
        }
        thisSet = hasComment();
        thatSet = entry.hasComment();
        if ((thisSet || thatSet) && !(thisSet && thatSet && this.comment.equals(entry.comment))) {
            return false;
        }
        thisSet = hasOwnerName();
        thatSet = entry.hasOwnerName();
        if ((thisSet || thatSet) && !(thisSet && thatSet && this.ownerName.equals(entry.ownerName))) {
            return false;
        }
        thisSet = hasOwnerId();
        thatSet = entry.hasOwnerId();
        if ((thisSet || thatSet) && !(thisSet && thatSet && this.ownerId.equals(entry.ownerId))) {
            return false;
        }
        thisSet = hasOwnerCode();
        thatSet = entry.hasOwnerCode();
        if ((thisSet || thatSet) && !(thisSet && thatSet && this.ownerCode.equals(entry.ownerCode))) {
            return false;
        }
        thisSet = hasOwnerTag();
        thatSet = entry.hasOwnerTag();
        if ((thisSet || thatSet) && !(thisSet && thatSet && this.ownerTag.equals(entry.ownerTag))) {
            return false;
        }
        thisSet = hasOwnerNote();
        thatSet = entry.hasOwnerNote();
        if ((thisSet || thatSet) && !(thisSet && thatSet && this.ownerNote.equals(entry.ownerNote))) {
            return false;
        }
        // Doubles are compared with != rather than Double.compare. So 0.0 and -0.0 count as equal,
        // and a NaN coordinate makes a record unequal even to itself. A NaN can come from
        // readJson, because optDouble falls back to NaN.
        if (this.latitude != entry.latitude || this.longitude != entry.longitude) {
            return false;
        }
        thisSet = hasZone();
        thatSet = entry.hasZone();
        if ((thisSet || thatSet) && !(thisSet && thatSet && this.zone.equals(entry.zone))) {
            return false;
        }
        if (this.sequence != entry.sequence) {
            return false;
        }
        thisSet = hasUnit();
        thatSet = entry.hasUnit();
        if ((thisSet || thatSet) && !(thisSet && thatSet && this.unit.equals(entry.unit))) {
            return false;
        }
        // Ten int fields with ids 62 to 71 are checked in one test. As with the other numeric
        // fields, their slots 14 to 23 are not consulted.
        if (this.bucket != entry.bucket || this.slot != entry.slot || this.depth != entry.depth
                || this.width != entry.width || this.height != entry.height || this.limit != entry.limit
                || this.retries != entry.retries || this.timeout != entry.timeout
                || this.attempts != entry.attempts || this.port != entry.port) {
            return false;
        }
        thisSet = hasReason();
        thatSet = entry.hasReason();
        if ((thisSet || thatSet) && !(thisSet && thatSet && this.reason.equals(entry.reason))) {
            return false;
        }
        // The int sequence was already compared above.
        thisSet = hasSequenceName();
        thatSet = entry.hasSequenceName();
        if ((thisSet || thatSet) && !(thisSet && thatSet && this.sequenceName.equals(entry.sequenceName))) {
            return false;
        }
        thisSet = hasTimestamp();
        thatSet = entry.hasTimestamp();
        if ((thisSet || thatSet) && !(thisSet && thatSet && this.timestamp.equals(entry.timestamp))) {
            return false;
        }
        thisSet = hasGroupName();
        thatSet = entry.hasGroupName();
        if ((thisSet || thatSet) && !(thisSet && thatSet && this.groupName.equals(entry.groupName))) {
            return false;
        }
        if (this.score != entry.score) {
            return false;
        }
        thisSet = hasReference();
        thatSet = entry.hasReference();
        if ((thisSet || thatSet) && !(thisSet && thatSet && this.reference.equals(entry.reference))) {
            return false;
        }
        thisSet = hasAlias();
        thatSet = entry.hasAlias();
        if ((thisSet || thatSet) && !(thisSet && thatSet && this.alias.equals(entry.alias))) {
            return false;
        }
        // group is compared last, and that comparison is the method's result. Slot 25 plays no
        // part.
        return this.group == entry.group;
    }

    public void setDepthFlag(boolean value) {
        this.presence[16] = value;
    }

    public void setDepth(int depth) {
        this.depth = depth;
        setDepthFlag(true);
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Slot 9 belongs to weight. setWeight, read case 32 and readJson set it.
     */
    public void setWeightFlag(boolean value) {
        this.presence[9] = value;
    }

    /**
     * Slot 14 belongs to bucket, the first of the ten int fields at ids 62 to 71, whose slots run
     * from 14 to 23 in id order.
     */
    public void setBucketFlag(boolean value) {
        this.presence[14] = value;
    }

    public void setBucket(int bucket) {
        this.bucket = bucket;
        setBucketFlag(true);
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setAttempts(int attempts) {
        this.attempts = attempts;
        setAttemptsFlag(true);
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Slot 6 belongs to createdOffset, the field carried under offsetKey.
     */
    public void setCreatedOffsetFlag(boolean value) {
        this.presence[6] = value;
    }

    /**
     * Slots 11 and 12 belong to latitude and longitude, and they are set even when the stored
     * double is NaN.
     */
    public void setLatitudeFlag(boolean value) {
        this.presence[11] = value;
    }

    public void setPriorityFlag(boolean value) {
        this.presence[7] = value;
    }

    public void setEndTimeFlag(boolean value) {
        this.presence[3] = value;
    }

    public void setTimeoutFlag(boolean value) {
        this.presence[21] = value;
    }

    public void setSizeFlag(boolean value) {
        this.presence[5] = value;
    }

    public void setStartTimeFlag(boolean value) {
        this.presence[2] = value;
    }

    public void setSequenceFlag(boolean value) {
        // Slot 13 belongs to the int sequence. hasSequenceName does not read it.
        this.presence[13] = value;
    }

    /**
     * Slot 8 belongs to the field named flags. The method name joins that field name with the Flag
     * suffix that every flag setter here uses.
     */
    public void setFlagsFlag(boolean value) {
        this.presence[8] = value;
    }

    public void setPortFlag(boolean value) {
        this.presence[23] = value;
    }

    public void setWidthFlag(boolean value) {
        this.presence[17] = value;
    }

    /**
     * Slot 25, the last index in presence, belongs to the int group.
     */
    public void setGroupFlag(boolean value) {
        this.presence[25] = value;
    }

    public void setRetriesFlag(boolean value) {
        this.presence[20] = value;
    }

    public void setRankFlag(boolean value) {
        this.presence[1] = value;
    }

    public void setLongitudeFlag(boolean value) {
        this.presence[12] = value;
    }

    public void setCountFlag(boolean value) {
        this.presence[4] = value;
    }

    public void setSlotFlag(boolean value) {
        this.presence[15] = value;
    }

    public void setAttemptsFlag(boolean value) {
        this.presence[22] = value;
    }

    /**
     * Public, so slot 10 can be cleared after setOrdinal. With setOrdinal(7) followed by
     * setOrdinalFlag(false), write and writeJson omit id 91 and isEqualTo ignores ordinal, while
     * the value 7 stays in the field.
     */
    public void setOrdinalFlag(boolean value) {
        this.presence[10] = value;
    }

    public void setLimitFlag(boolean value) {
        this.presence[19] = value;
    }

    /**
     * Emits this record as one struct. It calls writeStructBegin, then for each field
     * writeFieldBegin with its static key, the value and writeFieldEnd, then the stop marker and
     * writeStructEnd. Text fields go out only when non-null. All 25 numeric fields other than
     * ordinal go out every time, so a fresh Record writes those 25 zero-valued fields, the stop
     * marker and nothing else.
     */
    @Override
    public void write(Protocol protocol) throws ProtocolException {
        resetDefaults();
        protocol.writeStructBegin(EMPTY_UNKNOWN);
        if (this.name != null) {
            // The key supplies both the id and the wire type that read checks, so the value
            // written must match the key's type. Writing some other kind of value under nameKey
            // would land it in read's skip branch.
            protocol.writeFieldBegin(nameKey);
            protocol.writeString(this.name);
            protocol.writeFieldEnd();
        }
        if (this.type != null) {
            protocol.writeFieldBegin(typeKey);
            protocol.writeString(this.type);
            protocol.writeFieldEnd();
        }
        if (this.title != null) {
            protocol.writeFieldBegin(titleKey);
            protocol.writeString(this.title);
            protocol.writeFieldEnd();
        }
        // Numeric fields get no null or flag test, so level goes out even at 0 and read then marks
        // slot 0 on the receiving record.
        protocol.writeFieldBegin(levelKey);
        protocol.writeI32(this.level);
        protocol.writeFieldEnd();
        if (this.summary != null) {
            protocol.writeFieldBegin(summaryKey);
            protocol.writeString(this.summary);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldBegin(rankKey);
        protocol.writeI32(this.rank);
        protocol.writeFieldEnd();
        if (this.code != null) {
            protocol.writeFieldBegin(codeKey);
            protocol.writeString(this.code);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldBegin(startTimeKey);
        protocol.writeI64(this.startTime);
        protocol.writeFieldEnd();
        // endTime follows startTime unconditionally as another i64.
        protocol.writeFieldBegin(endTimeKey);
        protocol.writeI64(this.endTime);
        protocol.writeFieldEnd();
        if (this.label != null) {
            protocol.writeFieldBegin(labelKey);
            protocol.writeString(this.label);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldBegin(countKey);
        protocol.writeI32(this.count);
        protocol.writeFieldEnd();
        if (this.detail != null) {
            protocol.writeFieldBegin(detailKey);
            protocol.writeString(this.detail);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldBegin(sizeKey);
        protocol.writeI64(this.size);
        protocol.writeFieldEnd();
        // createdOffset travels under offsetKey, id 15.
        protocol.writeFieldBegin(offsetKey);
        protocol.writeI64(this.createdOffset);
        protocol.writeFieldEnd();
        if (this.url != null) {
            protocol.writeFieldBegin(urlKey);
            protocol.writeString(this.url);
            protocol.writeFieldEnd();
        }
        if (this.host != null) {
            protocol.writeFieldBegin(hostKey);
            protocol.writeString(this.host);
            protocol.writeFieldEnd();
        }
        if (this.path != null) {
            protocol.writeFieldBegin(pathKey);
            protocol.writeString(this.path);
            protocol.writeFieldEnd();
        }
        if (this.region != null) {
            protocol.writeFieldBegin(regionKey);
            protocol.writeString(this.region);
            protocol.writeFieldEnd();
        }
        if (this.owner != null) {
            protocol.writeFieldBegin(ownerKey);
            protocol.writeString(this.owner);
            protocol.writeFieldEnd();
        }
        if (this.state != null) {
            protocol.writeFieldBegin(stateKey);
            protocol.writeString(this.state);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldBegin(priorityKey);
        protocol.writeI32(this.priority);
        protocol.writeFieldEnd();
        if (this.mode != null) {
            protocol.writeFieldBegin(modeKey);
            protocol.writeString(this.mode);
            protocol.writeFieldEnd();
        }
        if (this.source != null) {
            protocol.writeFieldBegin(sourceKey);
            protocol.writeString(this.source);
            protocol.writeFieldEnd();
        }
        if (this.target != null) {
            protocol.writeFieldBegin(targetKey);
            protocol.writeString(this.target);
            protocol.writeFieldEnd();
        }
        if (this.scope != null) {
            protocol.writeFieldBegin(scopeKey);
            protocol.writeString(this.scope);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldBegin(flagsKey);
        protocol.writeI32(this.flags);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(weightKey);
        protocol.writeI32(this.weight);
        protocol.writeFieldEnd();
        if (this.tag != null) {
            protocol.writeFieldBegin(tagKey);
            protocol.writeString(this.tag);
            protocol.writeFieldEnd();
        }
        if (this.note != null) {
            protocol.writeFieldBegin(noteKey);
            protocol.writeString(this.note);
            protocol.writeFieldEnd();
        }
        if (this.key != null) {
            protocol.writeFieldBegin(keyKey);
            protocol.writeString(this.key);
            protocol.writeFieldEnd();
        }
        if (this.value != null) {
            protocol.writeFieldBegin(valueKey);
            protocol.writeString(this.value);
            protocol.writeFieldEnd();
        }
        if (this.version != null) {
            protocol.writeFieldBegin(versionKey);
            protocol.writeString(this.version);
            protocol.writeFieldEnd();
        }
        if (this.extra != null) {
            protocol.writeFieldBegin(extraKey);
            protocol.writeString(this.extra);
            protocol.writeFieldEnd();
        }
        if (this.ownerName != null) {
            protocol.writeFieldBegin(ownerNameKey);
            protocol.writeString(this.ownerName);
            protocol.writeFieldEnd();
        }
        if (this.ownerId != null) {
            protocol.writeFieldBegin(ownerIdKey);
            protocol.writeString(this.ownerId);
            protocol.writeFieldEnd();
        }
        if (this.ownerCode != null) {
            protocol.writeFieldBegin(ownerKeyKey);
            protocol.writeString(this.ownerCode);
            protocol.writeFieldEnd();
        }
        if (this.ownerTag != null) {
            protocol.writeFieldBegin(ownerTagKey);
            protocol.writeString(this.ownerTag);
            protocol.writeFieldEnd();
        }
        if (this.ownerNote != null) {
            protocol.writeFieldBegin(ownerNoteKey);
            protocol.writeString(this.ownerNote);
            protocol.writeFieldEnd();
        }
        // Written as raw doubles, so NaN or infinity passes to the protocol unchanged, while
        // writeJson fails on those values.
        protocol.writeFieldBegin(latitudeKey);
        protocol.writeDouble(this.latitude);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(longitudeKey);
        protocol.writeDouble(this.longitude);
        protocol.writeFieldEnd();
        if (this.zone != null) {
            protocol.writeFieldBegin(zoneKey);
            protocol.writeString(this.zone);
            protocol.writeFieldEnd();
        }
        // The int sequence goes out at id 60 every time, while the text sequenceName (73) appears
        // only when non-null.
        protocol.writeFieldBegin(sequenceKey);
        protocol.writeI32(this.sequence);
        protocol.writeFieldEnd();
        if (this.unit != null) {
            protocol.writeFieldBegin(unitKey);
            protocol.writeString(this.unit);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldBegin(bucketKey);
        protocol.writeI32(this.bucket);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(slotKey);
        protocol.writeI32(this.slot);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(depthKey);
        protocol.writeI32(this.depth);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(widthKey);
        protocol.writeI32(this.width);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(heightKey);
        protocol.writeI32(this.height);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(limitKey);
        protocol.writeI32(this.limit);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(retriesKey);
        protocol.writeI32(this.retries);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(timeoutKey);
        protocol.writeI32(this.timeout);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(attemptsKey);
        protocol.writeI32(this.attempts);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(portKey);
        protocol.writeI32(this.port);
        protocol.writeFieldEnd();
        if (this.reason != null) {
            protocol.writeFieldBegin(reasonKey);
            protocol.writeString(this.reason);
            protocol.writeFieldEnd();
        }
        if (this.sequenceName != null) {
            protocol.writeFieldBegin(sequenceNameKey);
            protocol.writeString(this.sequenceName);
            protocol.writeFieldEnd();
        }
        if (this.timestamp != null) {
            protocol.writeFieldBegin(timestampKey);
            protocol.writeString(this.timestamp);
            protocol.writeFieldEnd();
        }
        if (this.groupName != null) {
            protocol.writeFieldBegin(groupNameKey);
            protocol.writeString(this.groupName);
            protocol.writeFieldEnd();
        }
        // score goes out at id 80 whatever slot 24 holds.
        protocol.writeFieldBegin(scoreKey);
        protocol.writeI32(this.score);
        protocol.writeFieldEnd();
        if (this.reference != null) {
            protocol.writeFieldBegin(referenceKey);
            protocol.writeString(this.reference);
            protocol.writeFieldEnd();
        }
        if (this.alias != null) {
            protocol.writeFieldBegin(aliasKey);
            protocol.writeString(this.alias);
            protocol.writeFieldEnd();
        }
        // aliasName (90) follows alias (82) because ids are emitted in ascending order. read does
        // not depend on that order.
        if (this.aliasName != null) {
            protocol.writeFieldBegin(aliasNameKey);
            protocol.writeString(this.aliasName);
            protocol.writeFieldEnd();
        }
        // The only gated numeric field. While slot 10 is clear, id 91 is absent from the stream,
        // so read leaves the receiver's ordinal and slot as they were.
        if (hasOrdinal()) {
            protocol.writeFieldBegin(ordinalKey);
            protocol.writeI32(this.ordinal);
            protocol.writeFieldEnd();
        }
        if (this.comment != null) {
            protocol.writeFieldBegin(commentKey);
            protocol.writeString(this.comment);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldBegin(groupKey);
        protocol.writeI32(this.group);
        protocol.writeFieldEnd();
        // The stop marker is what ends the loop in read. Without it the reader would go on
        // to interpret whatever follows as further fields.
        protocol.writeFieldStop();
        // Closes the struct opened by writeStructBegin, at the point where read calls
        // readStructEnd after the stop marker.
        protocol.writeStructEnd();
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Adds this record's fields to the caller's JSONObject under each key's getValue name, with
     * the same inclusion rules as write. put replaces a value already stored under the same name.
     * A key already in the object is not removed when the matching text field is null, so writing
     * into a non-empty object leaves such earlier entries in place. Any exception becomes a
     * ProtocolException, and keys put before it stay in the object.
     */
    @Override
    public void writeJson(JSONObject object) throws ProtocolException {
        resetDefaults();
        try {
            if (this.name != null) {
                object.put(nameKey.getValue(), this.name);
            }
            if (this.type != null) {
                object.put(typeKey.getValue(), this.type);
            }
            if (this.title != null) {
                object.put(titleKey.getValue(), this.title);
            }
            // Every primitive except ordinal is put unconditionally, which matches write. A
            // reader's readJson therefore sets the presence flag for each of them.
            object.put(levelKey.getValue(), this.level);
            if (this.summary != null) {
                object.put(summaryKey.getValue(), this.summary);
            }
            object.put(rankKey.getValue(), this.rank);
            if (this.code != null) {
                object.put(codeKey.getValue(), this.code);
            }
            // Longs are put as JSON numbers, and readJson takes them back with optLong.
            object.put(startTimeKey.getValue(), this.startTime);
            object.put(endTimeKey.getValue(), this.endTime);
            if (this.label != null) {
                object.put(labelKey.getValue(), this.label);
            }
            object.put(countKey.getValue(), this.count);
            if (this.detail != null) {
                object.put(detailKey.getValue(), this.detail);
            }
            object.put(sizeKey.getValue(), this.size);
            object.put(offsetKey.getValue(), this.createdOffset);
            if (this.url != null) {
                object.put(urlKey.getValue(), this.url);
            }
            if (this.host != null) {
                object.put(hostKey.getValue(), this.host);
            }
            if (this.path != null) {
                object.put(pathKey.getValue(), this.path);
            }
            if (this.region != null) {
                object.put(regionKey.getValue(), this.region);
            }
            if (this.owner != null) {
                object.put(ownerKey.getValue(), this.owner);
            }
            if (this.state != null) {
                object.put(stateKey.getValue(), this.state);
            }
            object.put(priorityKey.getValue(), this.priority);
            if (this.mode != null) {
                object.put(modeKey.getValue(), this.mode);
            }
            if (this.source != null) {
                object.put(sourceKey.getValue(), this.source);
            }
            if (this.target != null) {
                object.put(targetKey.getValue(), this.target);
            }
            if (this.scope != null) {
                object.put(scopeKey.getValue(), this.scope);
            }
            object.put(flagsKey.getValue(), this.flags);
            object.put(weightKey.getValue(), this.weight);
            if (this.tag != null) {
                object.put(tagKey.getValue(), this.tag);
            }
            if (this.note != null) {
                object.put(noteKey.getValue(), this.note);
            }
            if (this.key != null) {
                object.put(keyKey.getValue(), this.key);
            }
            if (this.value != null) {
                object.put(valueKey.getValue(), this.value);
            }
            if (this.version != null) {
                object.put(versionKey.getValue(), this.version);
            }
            if (this.extra != null) {
                object.put(extraKey.getValue(), this.extra);
            }
            if (this.ownerName != null) {
                object.put(ownerNameKey.getValue(), this.ownerName);
            }
            if (this.ownerId != null) {
                object.put(ownerIdKey.getValue(), this.ownerId);
            }
            if (this.ownerCode != null) {
                object.put(ownerKeyKey.getValue(), this.ownerCode);
            }
            if (this.ownerTag != null) {
                object.put(ownerTagKey.getValue(), this.ownerTag);
            }
            if (this.ownerNote != null) {
                object.put(ownerNoteKey.getValue(), this.ownerNote);
            }
            // org.json's put rejects NaN and infinite doubles with a JSONException. Such a value
            // ends the method through the catch below, after the earlier keys have already been
            // put.
            object.put(latitudeKey.getValue(), this.latitude);
            object.put(longitudeKey.getValue(), this.longitude);
            if (this.zone != null) {
                object.put(zoneKey.getValue(), this.zone);
            }
            object.put(sequenceKey.getValue(), this.sequence);
            if (this.unit != null) {
                object.put(unitKey.getValue(), this.unit);
            }
            object.put(bucketKey.getValue(), this.bucket);
            object.put(slotKey.getValue(), this.slot);
            object.put(depthKey.getValue(), this.depth);
            object.put(widthKey.getValue(), this.width);
            object.put(heightKey.getValue(), this.height);
            object.put(limitKey.getValue(), this.limit);
            object.put(retriesKey.getValue(), this.retries);
            object.put(timeoutKey.getValue(), this.timeout);
            object.put(attemptsKey.getValue(), this.attempts);
            object.put(portKey.getValue(), this.port);
            if (this.reason != null) {
                object.put(reasonKey.getValue(), this.reason);
            }
            if (this.sequenceName != null) {
                object.put(sequenceNameKey.getValue(), this.sequenceName);
            }
            if (this.timestamp != null) {
                object.put(timestampKey.getValue(), this.timestamp);
            }
            if (this.groupName != null) {
                object.put(groupNameKey.getValue(), this.groupName);
            }
            object.put(scoreKey.getValue(), this.score);
            if (this.reference != null) {
                object.put(referenceKey.getValue(), this.reference);
            }
            if (this.alias != null) {
                object.put(aliasKey.getValue(), this.alias);
            }
            if (this.aliasName != null) {
                object.put(aliasNameKey.getValue(), this.aliasName);
            }
            // Mirrors write: ordinal is emitted only when presence slot 10 is set. That way
            // an unset ordinal stays unset after a JSON round trip.
            if (hasOrdinal()) {
                object.put(ordinalKey.getValue(), this.ordinal);
            }
            if (this.comment != null) {
                object.put(commentKey.getValue(), this.comment);
            }
            object.put(groupKey.getValue(), this.group);
        } catch (Exception e) {
            // Wraps the JSONException or any other failure with its cause kept, and the object is
            // left partly filled.
            throw new ProtocolException(e);
        }
    }

    /**
     * Stores flags and marks slot 8. write sends flags at id 31 whether or not this ran.
     */
    public void setFlags(int flags) {
        this.flags = flags;
        setFlagsFlag(true);
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setHeight(int height) {
        this.height = height;
        setHeightFlag(true);
    }

    /**
     * Stores longitude and marks slot 12. Like setLatitude, it accepts any double.
     */
    public void setLongitude(double longitude) {
        this.longitude = longitude;
        setLongitudeFlag(true);
    }

    /**
     * Stores the long under id 9 and marks slot 3. No check relates it to startTime.
     */
    public void setEndTime(long endTime) {
        this.endTime = endTime;
        setEndTimeFlag(true);
    }

    public void setRank(int rank) {
        this.rank = rank;
        setRankFlag(true);
    }

    public void setSize(long size) {
        this.size = size;
        setSizeFlag(true);
    }

    /**
     * Sets the int group (id 100). It does not affect hasGroupName, which tests groupName.
     */
    public void setGroup(int group) {
        this.group = group;
        setGroupFlag(true);
    }

    public void setCount(int count) {
        this.count = count;
        setCountFlag(true);
    }

    public void setWeight(int weight) {
        this.weight = weight;
        setWeightFlag(true);
    }

    public void setPriority(int priority) {
        this.priority = priority;
        setPriorityFlag(true);
    }

    /**
     * Sets the field that offsetKey carries and marks slot 6.
     */
    public void setCreatedOffset(long createdOffset) {
        this.createdOffset = createdOffset;
        setCreatedOffsetFlag(true);
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
        setTimeoutFlag(true);
    }

    public void setSlot(int slot) {
        this.slot = slot;
        setSlotFlag(true);
    }

    public void setWidth(int width) {
        this.width = width;
        setWidthFlag(true);
    }

    public void setLimit(int limit) {
        this.limit = limit;
        setLimitFlag(true);
    }

    /**
     * Setting ordinal, even to 0, makes it appear in write and writeJson. It also makes it
     * count in isEqualTo.
     */
    public void setOrdinal(int ordinal) {
        this.ordinal = ordinal;
        // Slot 10 is the only flag that write and writeJson consult.
        setOrdinalFlag(true);
    }

    /**
     * Sets the int sequence (id 60). It does not affect hasSequenceName, which tests sequenceName.
     */
    public void setSequence(int sequence) {
        this.sequence = sequence;
        setSequenceFlag(true);
    }

    /**
     * Stores port under id 71 and marks slot 23, with no range enforced on the int.
     */
    public void setPort(int port) {
        this.port = port;
        setPortFlag(true);
    }

    public void setRetries(int retries) {
        this.retries = retries;
        setRetriesFlag(true);
    }

    public void setOwnerTag(String ownerTag) {
        this.ownerTag = ownerTag;
    }

    public void setOwnerNote(String ownerNote) {
        this.ownerNote = ownerNote;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Stored in the field that hasOwnerCode and ownerKeyKey (id 42) refer to.
     */
    public void setOwnerCode(String ownerCode) {
        this.ownerCode = ownerCode;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean hasScope() {
        return this.scope != null;
    }

    public boolean hasPath() {
        return this.path != null;
    }

    public boolean hasSource() {
        return this.source != null;
    }

    public boolean hasDetail() {
        return this.detail != null;
    }

    public boolean hasOwner() {
        return this.owner != null;
    }

    public boolean hasUrl() {
        return this.url != null;
    }

    public boolean hasSummary() {
        return this.summary != null;
    }

    public boolean hasVersion() {
        return this.version != null;
    }

    public boolean hasLabel() {
        return this.label != null;
    }

    public boolean hasTitle() {
        return this.title != null;
    }

    public boolean hasMode() {
        return this.mode != null;
    }

    public boolean hasHost() {
        return this.host != null;
    }

    /**
     * Tests aliasName (id 90), which is distinct from alias, tested by hasAlias.
     */
    public boolean hasAliasName() {
        return this.aliasName != null;
    }

    public boolean hasTag() {
        return this.tag != null;
    }

    public boolean hasComment() {
        return this.comment != null;
    }

    public boolean hasValue() {
        return this.value != null;
    }

    public boolean hasType() {
        return this.type != null;
    }

    public boolean hasState() {
        return this.state != null;
    }

    public boolean hasCode() {
        return this.code != null;
    }

    public boolean hasTarget() {
        return this.target != null;
    }

    public boolean hasExtra() {
        return this.extra != null;
    }

    public boolean hasRegion() {
        return this.region != null;
    }

    public boolean hasKey() {
        return this.key != null;
    }

    /**
     * Any Record, including a subclass instance, reaches isEqualTo. Everything else, null
     * included, gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof Record)) {
            return false;
        }
        return isEqualTo((Record) obj);
    }

    /**
     * A constant keeps the equals contract, since any two records that isEqualTo accepts share
     * hash 0. As a result, all records fall into one bucket of a hash-based collection.
     */
    @Override
    public int hashCode() {
        return 0;
    }
}
