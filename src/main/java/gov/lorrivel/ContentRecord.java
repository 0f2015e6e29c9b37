/*
 * Holds one record of 31 values and converts it to and from two encodings. The values are strings,
 * 32-bit ints and 64-bit longs. read and write move the record through a field-by-field Protocol
 * stream, and readJson and writeJson move it through an org.json JSONObject. The SecureField
 * constants give each value its stream id and type code, and through getValue() its JSON key. A
 * string counts as present when it is non-null and is emitted only then; every numeric value is
 * emitted, and a boolean array records which numbers a setter or reader has assigned. validate()
 * runs on each of the four conversion paths, and matches() and equals() compare all 31 values.
 */
package gov.lorrivel;

import org.json.JSONObject;

/**
 * Every value can be changed through a public setter, and no constructor is declared, so new
 * instances start with null strings and zero numbers. The readers overwrite only the values they
 * find, so reading into a reused instance merges the new input with whatever it already held.
 */
public class ContentRecord implements JsonSerializable {

    /**
     * The byte and short arguments match the type code and case id that read() tests for this
     * value: 11 and 1 here, and read() handles type 11 with readString. Keep the constant and the
     * switch in step; if they differ, read() skips the value instead of storing it.
     */
    public static final SecureField KEY_NAME = new SecureField("3663B3D06E345F1FF32F63D1800C7750", (byte) 11, (short) 1, FieldIdProvider.create());
    public static final SecureField KEY_LABEL = new SecureField("5DF0D4BD11CF5D6A7A657A9BE11D8AA3", (byte) 11, (short) 2, FieldIdProvider.create());
    public static final SecureField KEY_SUMMARY = new SecureField("A63D4E0B489FDE9EC6B91173653E09DC", (byte) 11, (short) 3, FieldIdProvider.create());
    /**
     * Type code 8 is the one read() handles with readI32, and the id 4 selects the count case. The
     * same constant's getValue() gives the JSON key that readJson and writeJson use for count.
     */
    public static final SecureField KEY_COUNT = new SecureField("BE482BD297288C034834E90E3CF42E21", (byte) 8, (short) 4, FieldIdProvider.create());
    public static final SecureField KEY_DETAIL = new SecureField("8EBD5484082CDBECEB099B563E3942E5", (byte) 11, (short) 5, FieldIdProvider.create());
    /**
     * Type code 10 is the one read() handles with readI64, so every long-valued constant here
     * carries 10, and every int-valued one carries 8.
     */
    public static final SecureField KEY_START_TIME = new SecureField("B7AF901F467B9BA9D028AD06CB42AC8F", (byte) 10, (short) 6, FieldIdProvider.create());
    public static final SecureField KEY_END_TIME = new SecureField("7E744EB68A7D2604CD7A61116F641F92", (byte) 10, (short) 7, FieldIdProvider.create());
    public static final SecureField KEY_URL = new SecureField("0712C449BCABF6CA7AC2A4A1F5A68FEE", (byte) 11, (short) 8, FieldIdProvider.create());
    public static final SecureField KEY_ICON_URL = new SecureField("C0EAF1070146C1F883FA23ED4A08CF11", (byte) 11, (short) 9, FieldIdProvider.create());
    public static final SecureField KEY_IMAGE_URL = new SecureField("B0A9F98FD73F957BA3D114CDFD97ED5C", (byte) 11, (short) 10, FieldIdProvider.create());
    public static final SecureField KEY_FOOTER = new SecureField("0430D983CDE918FE775EEB08E398598C", (byte) 11, (short) 11, FieldIdProvider.create());
    /**
     * level is the second int value after count. Like count, write and writeJson emit it whether
     * or not a setter or reader has assigned it.
     */
    public static final SecureField KEY_LEVEL = new SecureField("448EBC8C039E19A015520004E19C991C", (byte) 8, (short) 12, FieldIdProvider.create());
    public static final SecureField KEY_TAG = new SecureField("9AC280433D76DD0AAC0BA5A577AD8F21", (byte) 11, (short) 13, FieldIdProvider.create());
    public static final SecureField KEY_CODE = new SecureField("5812323333B7FA718E9CC6E15C41C40D", (byte) 11, (short) 14, FieldIdProvider.create());
    public static final SecureField KEY_SCORE = new SecureField("D6E9E5A10AC08FA60A1F94D2FFCBDD10", (byte) 8, (short) 15, FieldIdProvider.create());
    public static final SecureField KEY_TITLE = new SecureField("AF38F139D651EBFCC13504209833BAA5", (byte) 11, (short) 16, FieldIdProvider.create());
    public static final SecureField KEY_SUBTITLE = new SecureField("A4B058B0A17120C9A98F34173C4FAD10", (byte) 11, (short) 17, FieldIdProvider.create());
    public static final SecureField KEY_BODY = new SecureField("DCDCF750A67F4ECE46033C4A3F91157C95D1393D20A7E66F1FB8852AA82C4DD6", (byte) 11, (short) 18, FieldIdProvider.create());
    public static final SecureField KEY_NOTE = new SecureField("9999A08825CEC3CFD8F69DCCC79A5307", (byte) 11, (short) 19, FieldIdProvider.create());
    public static final SecureField KEY_PRIORITY = new SecureField("2FA6CB02DBD95717C4CBD2C86E4722A7", (byte) 8, (short) 20, FieldIdProvider.create());
    public static final SecureField KEY_CATEGORY = new SecureField("701CD468D9110B9D9AB8BAA3FBD20001", (byte) 11, (short) 21, FieldIdProvider.create());
    public static final SecureField KEY_REGION = new SecureField("AAA23093444D443415009F380A1C4765", (byte) 11, (short) 22, FieldIdProvider.create());
    /**
     * The long values from id 23 to id 27 are each written with writeI64 in write(), are read back
     * only when the stream reports type 10, and are compared by plain value in matches().
     */
    public static final SecureField KEY_CREATED_AT = new SecureField("9A39C88601E4C288526C68FA868FD888", (byte) 10, (short) 23, FieldIdProvider.create());
    public static final SecureField KEY_OFFSET_MS = new SecureField("B3A5484041CADA8BB81285FD833FA029", (byte) 10, (short) 24, FieldIdProvider.create());
    public static final SecureField KEY_EXPIRES_AT = new SecureField("92D2F73589718507AB9CD3B30679641F", (byte) 10, (short) 25, FieldIdProvider.create());
    public static final SecureField KEY_LAST_SEEN_AT = new SecureField("BF01F0BD8C6A8BDFA69E5D910701C788", (byte) 10, (short) 26, FieldIdProvider.create());
    public static final SecureField KEY_DELETED_AT = new SecureField("25122A6320AE9C286FB4A6B47A2ADC83", (byte) 10, (short) 27, FieldIdProvider.create());
    public static final SecureField KEY_RETRY_COUNT = new SecureField("D08DB7480A3D8E8344E19ADAABE7D6FB", (byte) 8, (short) 28, FieldIdProvider.create());
    public static final SecureField KEY_TOKEN = new SecureField("91FA9A89605D6FB69C059465294F49E4", (byte) 11, (short) 29, FieldIdProvider.create());
    public static final SecureField KEY_FLAGS = new SecureField("4560362A8FAAA01AD4D3AB199254E844", (byte) 8, (short) 30, FieldIdProvider.create());
    /**
     * Id 31 is the highest in use. A new value needs the next id, a matching case in read(), a
     * block in write() and writeJson(), a test in readJson(), and a comparison in matches().
     */
    public static final SecureField KEY_VERSION = new SecureField("FE334CC50CD1A1D661AEB2D2C6429F0A", (byte) 8, (short) 31, FieldIdProvider.create());


    // Private variables
    private static final StructDesc STRUCT_DESC = new StructDesc("");
    /**
     * A null string means absent: hasName() tests for null, write and writeJson omit the value,
     * and matches treats two nulls as equal.
     */
    private String name;
    private String label;
    private String summary;
    /**
     * A primitive cannot be null, so an unassigned count stays 0 and is still written as 0 by
     * write and writeJson. Only the presence slot records whether a value was assigned.
     */
    private int count;
    private String detail;
    /**
     * A 64-bit value sent on the stream with readI64 and writeI64, and in JSON through optLong and
     * put.
     */
    private long startTime;
    private long endTime;
    private String url;
    private String iconUrl;
    private String imageUrl;
    private String footer;
    private int level;
    private String tag;
    private String code;
    private int score;
    private String title;
    private String subtitle;
    /**
     * The body string follows the same null-means-absent rule as the other strings, and it carries
     * id 18 on the stream.
     */
    private String body;
    private String note;
    private int priority;
    private String category;
    private String region;
    private long createdAt;
    private long offsetMs;
    private long expiresAt;
    private long lastSeenAt;
    private long deletedAt;
    private int retryCount;
    /**
     * The token is handled like the other strings. When it is null, write and writeJson leave it
     * out entirely instead of emitting an empty value.
     */
    private String token;
    private int flags;
    private int version;
    
    

    // Tracks which primitive fields have been set
    private boolean[] presenceFlags = new boolean[14];

    /**
     * Numeric setters also mark a presence slot, here slot 0, because the value itself cannot show
     * that it is absent. String setters have no slot to mark.
     */
    public void setCount(int count) {
        this.count = count;
        setCountPresent(true);
    }

    /**
     * Stores the value and marks slot 1 through setStartTimeFlag, the same call read() and
     * readJson make for this value.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
        setStartTimeFlag(true);
    }

    // Serializable implementation

    @Override
    public void read(Protocol iproto) throws ProtocolException {
        // Reused on each pass of the loop. Each readFieldBegin returns a fresh header carrying the
        // id and type code of the next value on the stream.
        SecureField schemeField;

        // The struct must be opened before the first field header is read, and it is closed by
        // readStructEnd only after the stop header arrives.
        iproto.readStructBegin();
        while (true) {
            // Each header gives the value's id and its type code. The switch below needs both to
            // decide whether to store the value or skip it.
            schemeField = iproto.readFieldBegin();
            // Type 0 is the stop marker that ends the field list. Breaking here means no
            // readFieldEnd is called for it, because it has no field body.
            if (schemeField.type == 0) {
                break;
            }
            // The value is chosen by id, not by position, so fields may arrive in any order and
            // missing ids leave their values untouched. For example, a stream holding only id 16
            // changes title and nothing else.
            switch (schemeField.id) {
                case 1:
                    // A value is stored only when its type code matches the expected one. For
                    // example, id 1 arriving with type 8 is passed to ProtocolUtil.skip, which
                    // moves past its bytes so the next header is read from the right place, and
                    // name keeps its old value.
                    if (schemeField.type == 11) {
                        name = iproto.readString();
                    } else {
                        ProtocolUtil.skip(iproto, schemeField.type);
                    }
                    break;
                case 2:
                    if (schemeField.type == 11) {
                        label = iproto.readString();
                    } else {
                        ProtocolUtil.skip(iproto, schemeField.type);
                    }
                    break;
                case 3:
                    if (schemeField.type == 11) {
                        summary = iproto.readString();
                    } else {
                        ProtocolUtil.skip(iproto, schemeField.type);
                    }
                    break;
                // The presence slot is set only after readI32 returns. An id-4 field with the
                // wrong type leaves both count and slot 0 unchanged.
                case 4:
                    if (schemeField.type == 8) {
                        count = iproto.readI32();
                        setCountPresent(true);
                    } else {
                        ProtocolUtil.skip(iproto, schemeField.type);
                    }
                    break;
                case 5:
                    if (schemeField.type == 11) {
                        detail = iproto.readString();
                    } else {
                        ProtocolUtil.skip(iproto, schemeField.type);
                    }
                    break;
                // Slot 1 is marked through setStartTimeFlag, the same call setStartTime makes, so
                // assigning startTime by reading or by setter leaves the same state.
                case 6:
                    if (schemeField.type == 10) {
                        startTime = iproto.readI64();
                        setStartTimeFlag(true);
                    } else {
                        ProtocolUtil.skip(iproto, schemeField.type);
                    }
                    break;
                // endTime arrives only as type 10, and a successful read marks slot 2 through
                // setEndTimePresent.
                case 7:
                    if (schemeField.type == 10) {
                        endTime = iproto.readI64();
                        setEndTimePresent(true);
                    } else {
                        ProtocolUtil.skip(iproto, schemeField.type);
                    }
                    break;
                case 8:
                    if (schemeField.type == 11) {
                        url = iproto.readString();
                    } else {
                        ProtocolUtil.skip(iproto, schemeField.type);
                    }
                    break;
                case 9:
                    if (schemeField.type == 11) {
                        iconUrl = iproto.readString();
                    } else {
                        ProtocolUtil.skip(iproto, schemeField.type);
                    }
                    break;
                case 10:
                    if (schemeField.type == 11) {
                        imageUrl = iproto.readString();
                    } else {
                        ProtocolUtil.skip(iproto, schemeField.type);
                    }
                    break;
                case 11:
                    if (schemeField.type == 11) {
                        footer = iproto.readString();
                    } else {
                        ProtocolUtil.skip(iproto, schemeField.type);
                    }
                    break;
                // level is stored only for type 8, and a successful read marks slot 3. A
                // mismatched type leaves both the value and the slot as they were.
                case 12:
                    if (schemeField.type == 8) {
                        level = iproto.readI32();
                        setLevelPresent(true);
                    } else {
                        ProtocolUtil.skip(iproto, schemeField.type);
                    }
                    break;
                case 13:
                    if (schemeField.type == 11) {
                        tag = iproto.readString();
                    } else {
                        ProtocolUtil.skip(iproto, schemeField.type);
                    }
                    break;
                case 14:
                    if (schemeField.type == 11) {
                        code = iproto.readString();
                    } else {
                        ProtocolUtil.skip(iproto, schemeField.type);
                    }
                    break;
                case 15:
                    if (schemeField.type == 8) {
                        score = iproto.readI32();
                        setScorePresent(true);
                    } else {
                        ProtocolUtil.skip(iproto, schemeField.type);
                    }
                    break;
                case 16:
                    if (schemeField.type == 11) {
                        title = iproto.readString();
                    } else {
                        ProtocolUtil.skip(iproto, schemeField.type);
                    }
                    break;
                case 17:
                    if (schemeField.type == 11) {
                        subtitle = iproto.readString();
                    } else {
                        ProtocolUtil.skip(iproto, schemeField.type);
                    }
                    break;
                case 18:
                    if (schemeField.type == 11) {
                        body = iproto.readString();
                    } else {
                        ProtocolUtil.skip(iproto, schemeField.type);
                    }
                    break;
                case 19:
                    if (schemeField.type == 11) {
                        note = iproto.readString();
                    } else {
                        ProtocolUtil.skip(iproto, schemeField.type);
                    }
                    break;
                case 20:
                    if (schemeField.type == 8) {
                        priority = iproto.readI32();
                        setPriorityPresent(true);
                    } else {
                        ProtocolUtil.skip(iproto, schemeField.type);
                    }
                    break;
                case 21:
                    if (schemeField.type == 11) {
                        category = iproto.readString();
                    } else {
                        ProtocolUtil.skip(iproto, schemeField.type);
                    }
                    break;
                case 22:
                    if (schemeField.type == 11) {
                        region = iproto.readString();
                    } else {
                        ProtocolUtil.skip(iproto, schemeField.type);
                    }
                    break;
                // Each long case from id 23 on follows the same steps: check for type 10, call
                // readI64, then mark a presence slot. Other type codes fall through to skip.
                case 23:
                    if (schemeField.type == 10) {
                        createdAt = iproto.readI64();
                        setCreatedAtPresent(true);
                    } else {
                        ProtocolUtil.skip(iproto, schemeField.type);
                    }
                    break;
                case 24:
                    if (schemeField.type == 10) {
                        offsetMs = iproto.readI64();
                        setOffsetMsPresent(true);
                    } else {
                        ProtocolUtil.skip(iproto, schemeField.type);
                    }
                    break;
                case 25:
                    if (schemeField.type == 10) {
                        expiresAt = iproto.readI64();
                        setTagPresent(true);
                    } else {
                        ProtocolUtil.skip(iproto, schemeField.type);
                    }
                    break;
                case 26:
                    if (schemeField.type == 10) {
                        lastSeenAt = iproto.readI64();
                        setStartTimePresent(true);
                    } else {
                        ProtocolUtil.skip(iproto, schemeField.type);
                    }
                    break;
                case 27:
                    if (schemeField.type == 10) {
                        deletedAt = iproto.readI64();
                        setDeletedAtPresent(true);
                    } else {
                        ProtocolUtil.skip(iproto, schemeField.type);
                    }
                    break;
                case 28:
                    // retryCount is stored only when the stream reports type 8, and a successful
                    // read marks slot 11. Any other type code is skipped without touching either.
                    if (schemeField.type == 8) {
                        retryCount = iproto.readI32();
                        setRetryCountPresent(true);
                    } else {
                        ProtocolUtil.skip(iproto, schemeField.type);
                    }
                    break;
                    
                // The last string case. It sets no presence slot, because hasToken() relies on
                // token being non-null instead.
                case 29:
                    if (schemeField.type == 11) {
                        token = iproto.readString();
                    } else {
                        ProtocolUtil.skip(iproto, schemeField.type);
                    }
                    break;
                case 30:
                    if (schemeField.type == 8) {
                        flags = iproto.readI32();
                        setFlagsPresent(true);
                    } else {
                        ProtocolUtil.skip(iproto, schemeField.type);
                    }
                    break;
                // The final case, id 31. A successful read marks slot 13, the last index of the
                // 14-slot presence array.
                case 31:
                    if (schemeField.type == 8) {
                        version = iproto.readI32();
                        setVersionPresent(true);
                    } else {
                        ProtocolUtil.skip(iproto, schemeField.type);
                    }
                    break;
                // Ids the switch does not know, including 0 or anything above 31, are skipped
                // rather than rejected, so extra fields in the input do not stop the read.
                default:
                    ProtocolUtil.skip(iproto, schemeField.type);
                    break;
            }
            // Called after every field, whether it was stored or skipped, so each readFieldBegin
            // is paired with a readFieldEnd before the next header.
            iproto.readFieldEnd();
        }
        iproto.readStructEnd();
        // validate runs only after every field has been assigned, so a check added to validate
        // would see the fully decoded record.
        validate();
    }

    /**
     * Has no presence slot. Passing null makes hasName() false and drops name from the output of
     * write and writeJson.
     */
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void readJson(JSONObject json) throws ProtocolException {
        // Here validate runs before any key is applied, so it sees the record's earlier state,
        // unlike in read(), where it runs last.
        validate();
        try {
            // The has() test keeps an absent key from overwriting the value. optString then
            // returns the stored value as text. For example, a number 5 under this key becomes the
            // string "5".
            if (json.has(KEY_NAME.getValue())) {
                this.name = json.optString(KEY_NAME.getValue());
            }
            if (json.has(KEY_LABEL.getValue())) {
                this.label = json.optString(KEY_LABEL.getValue());
            }
            if (json.has(KEY_SUMMARY.getValue())) {
                this.summary = json.optString(KEY_SUMMARY.getValue());
            }
            if (json.has(KEY_COUNT.getValue())) {
                // optInt returns 0 instead of throwing when the value cannot be turned into a
                // number, yet slot 0 is still set because has() was true. For example, a text
                // value "abc" leaves count at 0 and marked present.
                this.count = json.optInt(KEY_COUNT.getValue());
                setCountPresent(true);
            }
            if (json.has(KEY_DETAIL.getValue())) {
                this.detail = json.optString(KEY_DETAIL.getValue());
            }
            if (json.has(KEY_START_TIME.getValue())) {
                // optLong accepts numbers and numeric text. For example, "1500" gives 1500; text
                // that cannot be converted gives 0, and slot 1 is set either way.
                this.startTime = json.optLong(KEY_START_TIME.getValue());
                setStartTimeFlag(true);
            }
            if (json.has(KEY_END_TIME.getValue())) {
                this.endTime = json.optLong(KEY_END_TIME.getValue());
                setEndTimePresent(true);
            }
            if (json.has(KEY_URL.getValue())) {
                this.url = json.optString(KEY_URL.getValue());
            }
            if (json.has(KEY_ICON_URL.getValue())) {
                this.iconUrl = json.optString(KEY_ICON_URL.getValue());
            }
            if (json.has(KEY_IMAGE_URL.getValue())) {
                this.imageUrl = json.optString(KEY_IMAGE_URL.getValue());
            }
            if (json.has(KEY_FOOTER.getValue())) {
                this.footer = json.optString(KEY_FOOTER.getValue());
            }
            if (json.has(KEY_LEVEL.getValue())) {
                this.level = json.optInt(KEY_LEVEL.getValue());
                setLevelPresent(true);
            }
            if (json.has(KEY_TAG.getValue())) {
                this.tag = json.optString(KEY_TAG.getValue());
            }
            if (json.has(KEY_CODE.getValue())) {
                this.code = json.optString(KEY_CODE.getValue());
            }
            if (json.has(KEY_SCORE.getValue())) {
                this.score = json.optInt(KEY_SCORE.getValue());
                setScorePresent(true);
            }
            if (json.has(KEY_TITLE.getValue())) {
                this.title = json.optString(KEY_TITLE.getValue());
            }
            if (json.has(KEY_SUBTITLE.getValue())) {
                this.subtitle = json.optString(KEY_SUBTITLE.getValue());
            }
            if (json.has(KEY_BODY.getValue())) {
                this.body = json.optString(KEY_BODY.getValue());
            }
            if (json.has(KEY_NOTE.getValue())) {
                this.note = json.optString(KEY_NOTE.getValue());
            }
            if (json.has(KEY_PRIORITY.getValue())) {
                // Any key found is applied, including one whose value converts to 0, so a JSON
                // priority of 0 still marks slot 5.
                this.priority = json.optInt(KEY_PRIORITY.getValue());
                setPriorityPresent(true);
            }
            if (json.has(KEY_CATEGORY.getValue())) {
                this.category = json.optString(KEY_CATEGORY.getValue());
            }
            if (json.has(KEY_REGION.getValue())) {
                this.region = json.optString(KEY_REGION.getValue());
            }
            if (json.has(KEY_CREATED_AT.getValue())) {
                this.createdAt = json.optLong(KEY_CREATED_AT.getValue());
                setCreatedAtPresent(true);
            }
            if (json.has(KEY_OFFSET_MS.getValue())) {
                this.offsetMs = json.optLong(KEY_OFFSET_MS.getValue());
                setOffsetMsPresent(true);
            }
            if (json.has(KEY_EXPIRES_AT.getValue())) {
                this.expiresAt = json.optLong(KEY_EXPIRES_AT.getValue());
                setTagPresent(true);
            }
            if (json.has(KEY_LAST_SEEN_AT.getValue())) {
                this.lastSeenAt = json.optLong(KEY_LAST_SEEN_AT.getValue());
                setStartTimePresent(true);
            }
            if (json.has(KEY_DELETED_AT.getValue())) {
                this.deletedAt = json.optLong(KEY_DELETED_AT.getValue());
                setDeletedAtPresent(true);
            }
            // The retry count goes through optInt, so a value that cannot be converted becomes 0
            // and slot 11 is still marked.
            if (json.has(KEY_RETRY_COUNT.getValue())) {
                this.retryCount = json.optInt(KEY_RETRY_COUNT.getValue());
                setRetryCountPresent(true);
            }
            if (json.has(KEY_TOKEN.getValue())) {
                this.token = json.optString(KEY_TOKEN.getValue());
            }
            if (json.has(KEY_FLAGS.getValue())) {
                this.flags = json.optInt(KEY_FLAGS.getValue());
                setFlagsPresent(true);
            }
            if (json.has(KEY_VERSION.getValue())) {
                this.version = json.optInt(KEY_VERSION.getValue());
                setVersionPresent(true);
            }
        } catch (Exception ex) {
            // Every exception is wrapped, including unchecked ones such as a NullPointerException
            // from a null json argument, so callers catch a single checked type.
            throw new ProtocolException(ex);
        }
    }

    /**
     * Each index from 0 to 13 of the 14-slot presence array is written by one set...Present or
     * set...Flag method, here index 0. A new numeric value needs a new index and a longer array.
     */
    public void setCountPresent(boolean value) {
        presenceFlags[0] = value;
    }

    /**
     * Presence for strings is nullness alone, so setName(null) and a stream without id 1 both give
     * false.
     */
    public boolean hasName() {
        return name != null;
    }

    /**
     * Returns true only when all 31 values agree. It stops at the first one that differs.
     */
    public boolean matches(ContentRecord toMatch) {
        // A null argument can never match. This also protects the dereferences of toMatch below.
        if (toMatch == null) {
            return false;
        }
        // Compares only when at least one side has a name. If both are null the check passes; if
        // exactly one is null the records differ. Otherwise String.equals decides, so "a" against
        // "a" passes and "a" against "A" fails.
        if (hasName() || toMatch.hasName()) {
            if (!hasName() || !toMatch.hasName() || !name.equals(toMatch.name)) {
                return false;
            }
        }
        if (hasLabel() || toMatch.hasLabel()) {
            if (!hasLabel() || !toMatch.hasLabel() || !label.equals(toMatch.label)) {
                return false;
            }
        }
        if (hasSummary() || toMatch.hasSummary()) {
            if (!hasSummary() || !toMatch.hasSummary() || !summary.equals(toMatch.summary)) {
                return false;
            }
        }
        // Numbers are compared by value alone, and the presence slots are not consulted. An unset
        // count of 0 therefore matches a count explicitly set to 0.
        if (count != toMatch.count) {
            return false;
        }
        if (hasDetail() || toMatch.hasDetail()) {
            if (!hasDetail() || !toMatch.hasDetail() || !detail.equals(toMatch.detail)) {
                return false;
            }
        }
        // Longs use the same rule as ints: only the stored values are compared, and presence plays
        // no part.
        if (startTime != toMatch.startTime) {
            return false;
        }
        if (endTime != toMatch.endTime) {
            return false;
        }
        if (hasUrl() || toMatch.hasUrl()) {
            if (!hasUrl() || !toMatch.hasUrl() || !url.equals(toMatch.url)) {
                return false;
            }
        }
        if (hasIconUrl() || toMatch.hasIconUrl()) {
            if (!hasIconUrl() || !toMatch.hasIconUrl() || !iconUrl.equals(toMatch.iconUrl)) {
                return false;
            }
        }
        if (hasImageUrl() || toMatch.hasImageUrl()) {
            if (!hasImageUrl() || !toMatch.hasImageUrl() || !imageUrl.equals(toMatch.imageUrl)) {
                return false;
            }
        }
        if (hasFooter() || toMatch.hasFooter()) {
            if (!hasFooter() || !toMatch.hasFooter() || !footer.equals(toMatch.footer)) {
                return false;
            }
        }
        if (level != toMatch.level) {
            return false;
        }
        // The tag comparison follows the same null rule as name: two nulls agree, a single null
        // differs, and otherwise the strings are compared exactly.
        if (hasTag() || toMatch.hasTag()) {
            if (!hasTag() || !toMatch.hasTag() || !tag.equals(toMatch.tag)) {
                return false;
            }
        }
        if (hasCode() || toMatch.hasCode()) {
            if (!hasCode() || !toMatch.hasCode() || !code.equals(toMatch.code)) {
                return false;
            }
        }
        if (score != toMatch.score) {
            return false;
        }
        if (hasTitle() || toMatch.hasTitle()) {
            if (!hasTitle() || !toMatch.hasTitle() || !title.equals(toMatch.title)) {
                return false;
            }
        }
        if (hasSubtitle() || toMatch.hasSubtitle()) {
            if (!hasSubtitle() || !toMatch.hasSubtitle() || !subtitle.equals(toMatch.subtitle)) {
                return false;
            }
        }
        if (hasBody() || toMatch.hasBody()) {
            if (!hasBody() || !toMatch.hasBody() || !body.equals(toMatch.body)) {
                return false;
            }
        }
        if (hasNote() || toMatch.hasNote()) {
            if (!hasNote() || !toMatch.hasNote() || !note.equals(toMatch.note)) {
                return false;
            }
        }
        if (priority != toMatch.priority) {
            return false;
        }
        if (hasCategory() || toMatch.hasCategory()) {
            if (!hasCategory() || !toMatch.hasCategory() || !category.equals(toMatch.category)) {
                return false;
            }
        }
        if (hasRegion() || toMatch.hasRegion()) {
            if (!hasRegion() || !toMatch.hasRegion() || !region.equals(toMatch.region)) {
                return false;
            }
        }
        // The timestamp-like longs from id 23 to id 27 are compared one after another. The first
        // difference returns false before the int values after them are checked.
        if (createdAt != toMatch.createdAt) {
            return false;
        }
        if (offsetMs != toMatch.offsetMs) {
            return false;
        }
        if (expiresAt != toMatch.expiresAt) {
            return false;
        }
        if (lastSeenAt != toMatch.lastSeenAt) {
            return false;
        }
        if (deletedAt != toMatch.deletedAt) {
            return false;
        }
        if (retryCount != toMatch.retryCount) {
            return false;
        }
        if (hasToken() || toMatch.hasToken()) {
            if (!hasToken() || !toMatch.hasToken() || !token.equals(toMatch.token)) {
                return false;
            }
        }
        if (flags != toMatch.flags) {
            return false;
        }
        if (version != toMatch.version) {
            return false;
        }
        // Reached only when every string and number check above has passed.
        return true;
    }

    /**
     * Stores the token without marking a slot. hasToken(), write and writeJson all test token for
     * null directly.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public boolean hasToken() {
        return this.token != null;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setStartTimePresent(boolean value) {
        presenceFlags[9] = value;
    }

    public boolean hasCode() {
        return this.code != null;
    }

    @Override
    public boolean equals(Object toMatch) {
        return (toMatch instanceof ContentRecord) ? matches((ContentRecord) toMatch) : false;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public boolean hasCategory() {
        return this.category != null;
    }

    /**
     * Stores the version and marks slot 13. Without the call, the slot would stay false even
     * though write still emits the value.
     */
    public void setVersion(int version) {
        this.version = version;
        setVersionPresent(true);
    }

    /**
     * Stores the deletion time and marks slot 10, the slot read() and readJson set for the same
     * value.
     */
    public void setDeletedAt(long deletedAt) {
        this.deletedAt = deletedAt;
        setDeletedAtPresent(true);
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Writes slot 6, which setCreatedAt and both readers set when they assign createdAt.
     */
    public void setCreatedAtPresent(boolean value) {
        presenceFlags[6] = value;
    }

    public boolean hasImageUrl() {
        return this.imageUrl != null;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setRetryCountPresent(boolean value) {
        presenceFlags[11] = value;
    }

    public boolean hasSubtitle() {
        return this.subtitle != null;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    /**
     * Writes slot 7, shared by setOffsetMs and both readers.
     */
    public void setOffsetMsPresent(boolean value) {
        presenceFlags[7] = value;
    }

    public boolean hasFooter() {
        return this.footer != null;
    }

    public void setPriority(int priority) {
        this.priority = priority;
        setPriorityPresent(true);
    }

    /**
     * Stores the offset and marks slot 7 in one step, so callers never need to call
     * setOffsetMsPresent themselves.
     */
    public void setOffsetMs(long offsetMs) {
        this.offsetMs = offsetMs;
        setOffsetMsPresent(true);
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setLevelPresent(boolean value) {
        presenceFlags[3] = value;
    }

    public boolean hasDetail() {
        return this.detail != null;
    }

    /**
     * Stores the flags and marks slot 12 through setFlagsPresent.
     */
    public void setFlags(int flags) {
        this.flags = flags;
        setFlagsPresent(true);
    }

    public void setLastSeenAt(long lastSeenAt) {
        this.lastSeenAt = lastSeenAt;
        setStartTimePresent(true);
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setPriorityPresent(boolean value) {
        presenceFlags[5] = value;
    }

    public boolean hasIconUrl() {
        return this.iconUrl != null;
    }

    public void setScore(int score) {
        this.score = score;
        setScorePresent(true);
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
        setCreatedAtPresent(true);
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Writes slot 2. setEndTime, read() and readJson each call it with true when they assign
     * endTime.
     */
    public void setEndTimePresent(boolean value) {
        presenceFlags[2] = value;
    }

    public boolean hasSummary() {
        return this.summary != null;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Writes slot 13, the last index of the presence array.
     */
    public void setVersionPresent(boolean value) {
        presenceFlags[13] = value;
    }

    public boolean hasNote() {
        return this.note != null;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTagPresent(boolean value) {
        presenceFlags[8] = value;
    }

    public boolean hasTag() {
        return this.tag != null;
    }

    /**
     * Has an empty body. read, readJson, write and writeJson all call it, so any check added here
     * runs on every conversion: after decoding in read, before decoding in readJson, and before
     * anything is written in write and writeJson.
     */
    public void validate() {
    }

    public void setLevel(int level) {
        this.level = level;
        setLevelPresent(true);
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
        setEndTimePresent(true);
    }

    @Override
    public void write(Protocol oproto) throws ProtocolException {
        validate();

        // The struct opens with the shared STRUCT_DESC, whose name is empty. Each field after it
        // is framed by writeFieldBegin and writeFieldEnd.
        oproto.writeStructBegin(STRUCT_DESC);
        // A null name is left out rather than sent empty. A reader of this stream then keeps
        // whatever name it already held.
        if (this.name != null) {
            oproto.writeFieldBegin(KEY_NAME);
            oproto.writeString(name);
            oproto.writeFieldEnd();
        }
        if (this.label != null) {
            oproto.writeFieldBegin(KEY_LABEL);
            oproto.writeString(label);
            oproto.writeFieldEnd();
        }
        if (this.summary != null) {
            oproto.writeFieldBegin(KEY_SUMMARY);
            oproto.writeString(summary);
            oproto.writeFieldEnd();
        }

        // Written even when no setter or reader has assigned count, so an unset count goes out as
        // 0 and comes back marked present.
        oproto.writeFieldBegin(KEY_COUNT);
        oproto.writeI32(count);
        oproto.writeFieldEnd();

        if (this.detail != null) {
            oproto.writeFieldBegin(KEY_DETAIL);
            oproto.writeString(detail);
            oproto.writeFieldEnd();
        }

        // Both times are always written as 64-bit values, whatever their presence slots say.
        oproto.writeFieldBegin(KEY_START_TIME);
        oproto.writeI64(startTime);
        oproto.writeFieldEnd();
        oproto.writeFieldBegin(KEY_END_TIME);
        oproto.writeI64(endTime);
        oproto.writeFieldEnd();
        
        if (this.url != null) {
            oproto.writeFieldBegin(KEY_URL);
            oproto.writeString(url);
            oproto.writeFieldEnd();
        }
        
        if (this.iconUrl != null) {
            oproto.writeFieldBegin(KEY_ICON_URL);
            oproto.writeString(iconUrl);
            oproto.writeFieldEnd();
        }
        if (this.imageUrl != null) {
            oproto.writeFieldBegin(KEY_IMAGE_URL);
            oproto.writeString(imageUrl);
            oproto.writeFieldEnd();
        }
        if (this.footer != null) {
            oproto.writeFieldBegin(KEY_FOOTER);
            oproto.writeString(footer);
            oproto.writeFieldEnd();
        }
        // Unconditional like the other ints. Only the strings between the numbers are guarded by
        // null tests.
        oproto.writeFieldBegin(KEY_LEVEL);
        oproto.writeI32(level);
        oproto.writeFieldEnd();
        if (this.tag != null) {
            oproto.writeFieldBegin(KEY_TAG);
            oproto.writeString(tag);
            oproto.writeFieldEnd();
        }
        if (this.code != null) {
            oproto.writeFieldBegin(KEY_CODE);
            oproto.writeString(code);
            oproto.writeFieldEnd();
        }
        oproto.writeFieldBegin(KEY_SCORE);
        oproto.writeI32(score);
        oproto.writeFieldEnd();
        
        if (this.title != null) {
            oproto.writeFieldBegin(KEY_TITLE);
            oproto.writeString(title);
            oproto.writeFieldEnd();
        }
        if (this.subtitle != null) {
            oproto.writeFieldBegin(KEY_SUBTITLE);
            oproto.writeString(subtitle);
            oproto.writeFieldEnd();
        }
        if (this.body != null) {
            oproto.writeFieldBegin(KEY_BODY);
            oproto.writeString(body);
            oproto.writeFieldEnd();
        }
        if (this.note != null) {
            oproto.writeFieldBegin(KEY_NOTE);
            oproto.writeString(note);
            oproto.writeFieldEnd();
        }
        oproto.writeFieldBegin(KEY_PRIORITY);
        oproto.writeI32(priority);
        oproto.writeFieldEnd();
        if (this.category != null) {
            oproto.writeFieldBegin(KEY_CATEGORY);
            oproto.writeString(category);
            oproto.writeFieldEnd();
        }
        if (this.region != null) {
            oproto.writeFieldBegin(KEY_REGION);
            oproto.writeString(region);
            oproto.writeFieldEnd();
        }
        // All five longs from id 23 to id 27 are written unconditionally, so they are always
        // present on the stream.
        oproto.writeFieldBegin(KEY_CREATED_AT);
        oproto.writeI64(createdAt);
        oproto.writeFieldEnd();
        
        oproto.writeFieldBegin(KEY_OFFSET_MS);
        oproto.writeI64(offsetMs);
        oproto.writeFieldEnd();
        
        oproto.writeFieldBegin(KEY_EXPIRES_AT);
        oproto.writeI64(expiresAt);
        oproto.writeFieldEnd();
        
        oproto.writeFieldBegin(KEY_LAST_SEEN_AT);
        oproto.writeI64(lastSeenAt);
        oproto.writeFieldEnd();
        
        oproto.writeFieldBegin(KEY_DELETED_AT);
        oproto.writeI64(deletedAt);
        oproto.writeFieldEnd();
        
        oproto.writeFieldBegin(KEY_RETRY_COUNT);
        oproto.writeI32(retryCount);
        oproto.writeFieldEnd();
        
        // The only string among the last fields. It is written only when non-null, while
        // retryCount, flags and version around it always appear.
        if (this.token != null) {
            oproto.writeFieldBegin(KEY_TOKEN);
            oproto.writeString(token);
            oproto.writeFieldEnd();
        }
        
        oproto.writeFieldBegin(KEY_FLAGS);
        oproto.writeI32(flags);
        oproto.writeFieldEnd();
        
        oproto.writeFieldBegin(KEY_VERSION);
        oproto.writeI32(version);
        oproto.writeFieldEnd();
        
        
        // The stop marker closes the field list. Without it, a reader looping until type 0, as
        // read() does, would run past the end of this struct.
        oproto.writeFieldStop();
        oproto.writeStructEnd();
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public void writeJson(JSONObject json) throws ProtocolException {
        validate();
        try {
            if (this.name != null) {
                json.put(KEY_NAME.getValue(), this.name);
            }
            if (this.label != null) {
                json.put(KEY_LABEL.getValue(), this.label);
            }
            if (this.summary != null) {
                json.put(KEY_SUMMARY.getValue(), this.summary);
            }
            // An int is stored as a JSON number, and readJson reads it back with optInt under the
            // same key.
            json.put(KEY_COUNT.getValue(), this.count);
            if (this.detail != null) {
                json.put(KEY_DETAIL.getValue(), this.detail);
            }
            // Both times are stored as JSON numbers. For example, a startTime of 1500 becomes the
            // number 1500 under the startTime key.
            json.put(KEY_START_TIME.getValue(), this.startTime);
            json.put(KEY_END_TIME.getValue(), this.endTime);
            
            if (this.url != null) {
                json.put(KEY_URL.getValue(), this.url);
            }

            if (this.iconUrl != null) {
                json.put(KEY_ICON_URL.getValue(), this.iconUrl);
            }
            if (this.imageUrl != null) {
                json.put(KEY_IMAGE_URL.getValue(), this.imageUrl);
            }
            if (this.footer != null) {
                json.put(KEY_FOOTER.getValue(), this.footer);
            }
            json.put(KEY_LEVEL.getValue(), this.level);
            if (this.tag != null) {
                json.put(KEY_TAG.getValue(), this.tag);
            }
            if (this.code != null) {
                json.put(KEY_CODE.getValue(), this.code);
            }
            json.put(KEY_SCORE.getValue(), this.score);
            
            if (this.title != null) {
                json.put(KEY_TITLE.getValue(), this.title);
            }
            if (this.subtitle != null) {
                json.put(KEY_SUBTITLE.getValue(), this.subtitle);
            }
            if (this.body != null) {
                json.put(KEY_BODY.getValue(), this.body);
            }
            if (this.note != null) {
                json.put(KEY_NOTE.getValue(), this.note);
            }
            json.put(KEY_PRIORITY.getValue(), this.priority);
            if (this.category != null) {
                json.put(KEY_CATEGORY.getValue(), this.category);
            }
            if (this.region != null) {
                json.put(KEY_REGION.getValue(), this.region);
            }
            // The longs from id 23 to id 27 are always put, so their keys are always in the output
            // even when the values are 0.
            json.put(KEY_CREATED_AT.getValue(), this.createdAt);
            
            json.put(KEY_OFFSET_MS.getValue(), this.offsetMs);
            
            json.put(KEY_EXPIRES_AT.getValue(), this.expiresAt);
            
            json.put(KEY_LAST_SEEN_AT.getValue(), this.lastSeenAt);
            
            json.put(KEY_DELETED_AT.getValue(), this.deletedAt);
            
            json.put(KEY_RETRY_COUNT.getValue(), this.retryCount);
            
            if (this.token != null) {
                json.put(KEY_TOKEN.getValue(), this.token);
            }
            
            json.put(KEY_FLAGS.getValue(), this.flags);
            
            json.put(KEY_VERSION.getValue(), this.version);
            
            
        } catch (Exception ex) {
            // Wraps any failure from put or getValue, including unchecked ones, into the single
            // checked type that writeJson declares.
            throw new ProtocolException(ex);
        }
    }

    /**
     * Writes slot 1. The startTime setter and both readers call it with true.
     */
    public void setStartTimeFlag(boolean value) {
        presenceFlags[1] = value;
    }

    public boolean hasLabel() {
        return this.label != null;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * Writes slot 12, set by setFlags and by both readers when flags arrives.
     */
    public void setFlagsPresent(boolean value) {
        presenceFlags[12] = value;
    }

    public boolean hasBody() {
        return this.body != null;
    }

    /**
     * Stores the count and marks slot 11 through setRetryCountPresent.
     */
    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        setRetryCountPresent(true);
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
        setTagPresent(true);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Writes slot 4, which setScore and both readers set when they assign score.
     */
    public void setScorePresent(boolean value) {
        presenceFlags[4] = value;
    }

    public boolean hasUrl() {
        return this.url != null;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public boolean hasRegion() {
        return this.region != null;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Writes slot 10, which setDeletedAt and both readers set when they assign deletedAt.
     */
    public void setDeletedAtPresent(boolean value) {
        presenceFlags[10] = value;
    }

    /**
     * True exactly when title is non-null, which is also the test write and writeJson use to
     * decide whether to emit it.
     */
    public boolean hasTitle() {
        return this.title != null;
    }
}
