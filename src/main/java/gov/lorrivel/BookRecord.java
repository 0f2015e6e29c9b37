/*
 * Holds one record of sixty-two fields and converts it to and from two forms: a tagged stream
 * through Protocol (read/write) and a JSONObject keyed by each descriptor's getValue()
 * (readJson/writeJson). Each SecureField constant pairs a wire type code with a numeric field id;
 * read dispatches on that id and checks the type before reading, while write emits the same
 * descriptors in ascending id order. Strings and the entries list count as present when non-null,
 * and each of the twenty-seven numeric fields has a slot in presenceFlags that its setter and both
 * readers raise. Elements of entries are ItemDetails structs handled by that class's own read,
 * write, readJson and writeJson. isEqualTo backs equals, and hashCode is a constant.
 */
package gov.lorrivel;

import java.util.Enumeration;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class BookRecord implements JsonSerializable {

	/**
	 * Used only as the argument to writeStructBegin in write; read never looks at a struct name
	 * and accepts whatever readStructBegin returns.
	 */
	private static final StructDesc STRUCT_NAME = new StructDesc("");

	/**
	 * Every descriptor below carries a wire type code and a field id, and its getValue() is the
	 * JSON key used by readJson and writeJson. read pairs type 10 with readI64, 8 with readI32, 11
	 * with readString, 4 with readDouble and 15 with a list, so a descriptor's code has to agree
	 * with the matching case in read or an incoming value of that id is skipped. This one is id 1,
	 * the timestamp, with presence slot 0.
	 */
	public static final SecureField TIMESTAMP_FIELD = new SecureField("7106D5E94295B6D6D2F4F1C92686F3EF", (byte) 10, (short) 1, SecureCodec.getInstance());

	/**
	 * Id 101, string type 11; like every string field it has no presence slot, and a null name is
	 * simply not written.
	 */
	public static final SecureField NAME_FIELD = new SecureField("89D55E3F2D281864CE5EE5CAF56CC223", (byte) 11, (short) 101, SecureCodec.getInstance());

	public static final SecureField AUTHOR_FIELD = new SecureField("60BDCE705DD35A407B5613D4801A3E99", (byte) 11, (short) 102, SecureCodec.getInstance());

	public static final SecureField SUMMARY_FIELD = new SecureField("9385D7FF766A1697A9AD9B6E1B75BBB9", (byte) 11, (short) 103, SecureCodec.getInstance());

	/**
	 * Id 104, int type 8, stored in rating with presence slot 1; write emits it even when the slot
	 * is clear.
	 */
	public static final SecureField RATING_FIELD = new SecureField("DDF456F7D75C96E6D8B0CFE170A2DC6A", (byte) 8, (short) 104, SecureCodec.getInstance());

	public static final SecureField GENRE_FIELD = new SecureField("EF59739AA028A4BC4562866DDE836924", (byte) 11, (short) 105, SecureCodec.getInstance());

	/**
	 * Id 106, int type 8, presence slot 2; note that slot 2 belongs to pages while price uses slot
	 * 12.
	 */
	public static final SecureField PAGES_FIELD = new SecureField("EFA799923E9EB93E865F5B7B6BE60A63", (byte) 8, (short) 106, SecureCodec.getInstance());

	public static final SecureField ISBN_FIELD = new SecureField("8789BDA8FAD046E07F45413849239AF3", (byte) 11, (short) 107, SecureCodec.getInstance());

	/**
	 * Id 108, 64-bit type 10, presence slot 3; updatedAt at id 109 uses slot 4.
	 */
	public static final SecureField CREATED_AT_FIELD = new SecureField("0567675926D02C8DCC9074BA13446C36", (byte) 10, (short) 108, SecureCodec.getInstance());

	public static final SecureField UPDATED_AT_FIELD = new SecureField("130E859708393D33E1D379C3F96F82E5", (byte) 10, (short) 109, SecureCodec.getInstance());

	public static final SecureField PUBLISHER_FIELD = new SecureField("202BB63E6D5B1D78C8E391E4254A7712", (byte) 11, (short) 110, SecureCodec.getInstance());

	/**
	 * Id 112, int type 8, presence slot 5; ids jump from publisher's 110 straight to 112 in both
	 * read and write.
	 */
	public static final SecureField EDITION_FIELD = new SecureField("3C90F2109DE49C58F279F017496D99B4", (byte) 8, (short) 112, SecureCodec.getInstance());

	public static final SecureField LANGUAGE_FIELD = new SecureField("398E3A5E865FF2E96FA884A7D9354DB5952CA20A84B2DDF639FBA7AD6AA348F2", (byte) 11, (short) 113, SecureCodec.getInstance());

	/**
	 * Id 114, 64-bit type 10, presence slot 6; lastAccess, the next descriptor, is id 115 with
	 * slot 7.
	 */
	public static final SecureField SIZE_FIELD = new SecureField("2EBB9D8C90FE24191F53CC8388E0C688", (byte) 10, (short) 114, SecureCodec.getInstance());

	public static final SecureField LAST_ACCESS_FIELD = new SecureField("CF64AA43331CC07591B53227471F62F4", (byte) 10, (short) 115, SecureCodec.getInstance());

	public static final SecureField COVER_URL_FIELD = new SecureField("4EC6719BC482018F6AB6E4973C0C15C3", (byte) 11, (short) 120, SecureCodec.getInstance());

	public static final SecureField THUMB_URL_FIELD = new SecureField("F878F42FAC45F0E304F36E62184281BF", (byte) 11, (short) 121, SecureCodec.getInstance());

	public static final SecureField SOURCE_URL_FIELD = new SecureField("12D56640EAE6045C21418EDF650C0017", (byte) 11, (short) 122, SecureCodec.getInstance());

	public static final SecureField CATEGORY_FIELD = new SecureField("54E795522FF8A5EE91211BA2441677B1", (byte) 11, (short) 123, SecureCodec.getInstance());

	public static final SecureField TAG_FIELD = new SecureField("66F13CF646EC05B6570434F39F4D104D", (byte) 11, (short) 124, SecureCodec.getInstance());

	public static final SecureField LABEL_FIELD = new SecureField("FCD4A2F9F24BE0575D774910BCEDF9D3", (byte) 11, (short) 125, SecureCodec.getInstance());

	/**
	 * Id 126, int type 8, presence slot 8; priority (131) and level (132) take slots 9 and 10.
	 */
	public static final SecureField STATUS_FIELD = new SecureField("E619A0EEBBE36BEE5743B5BF21D4C528", (byte) 8, (short) 126, SecureCodec.getInstance());

	public static final SecureField NOTE_FIELD = new SecureField("6F2E6A87CB33E0832AF72BB343566417", (byte) 11, (short) 127, SecureCodec.getInstance());

	public static final SecureField OWNER_FIELD = new SecureField("86A97DE184D5C0AB3564A7B52BFF3968", (byte) 11, (short) 128, SecureCodec.getInstance());

	public static final SecureField REGION_FIELD = new SecureField("5548BD548CDBA5155B48614C03FA8137", (byte) 11, (short) 129, SecureCodec.getInstance());

	public static final SecureField HOST_FIELD = new SecureField("57856E4DBA9C586EFD52E39558F27CFC", (byte) 11, (short) 130, SecureCodec.getInstance());

	public static final SecureField PRIORITY_FIELD = new SecureField("9FD7657F05F83AC8BB659BC24D711521", (byte) 8, (short) 131, SecureCodec.getInstance());

	public static final SecureField LEVEL_FIELD = new SecureField("AA7B0E928D623E66572C6A4CE2226900", (byte) 8, (short) 132, SecureCodec.getInstance());

	public static final SecureField COMMENT_FIELD = new SecureField("A686DD6F5AD2721D8A88E6B9B639DA98", (byte) 11, (short) 133, SecureCodec.getInstance());

	public static final SecureField EMAIL_FIELD = new SecureField("92C70D1FC1250CF1CAAEC9ADCEAB6D60", (byte) 11, (short) 135, SecureCodec.getInstance());

	public static final SecureField PHONE_FIELD = new SecureField("6387C32BD48C285397CF31F1D1B5F389", (byte) 11, (short) 136, SecureCodec.getInstance());

	public static final SecureField ADDRESS_FIELD = new SecureField("2C51764E962258E98DE7FBAD9A9B6C9D", (byte) 11, (short) 137, SecureCodec.getInstance());

	public static final SecureField CITY_FIELD = new SecureField("6A3F7845AB2AF546D293D99A7B8E4772", (byte) 11, (short) 138, SecureCodec.getInstance());

	public static final SecureField COUNTRY_FIELD = new SecureField("C31598F9B0E736536FDF2596DB644A88", (byte) 11, (short) 139, SecureCodec.getInstance());

	/**
	 * Declared among the 13x ids but numbered 190, so write emits version after signature (182)
	 * and before rank (191), which keeps the stream in ascending id order.
	 */
	public static final SecureField VERSION_FIELD = new SecureField("E5EC971D85CF03ED4F1BFC2BA78C9144", (byte) 11, (short) 190, SecureCodec.getInstance());

	/**
	 * Id 191, int type 8, presence slot 11. Rank is the one numeric field whose flag is actually
	 * consulted: write and writeJson emit it only when the slot is set, and isEqualTo compares the
	 * flags before the values.
	 */
	public static final SecureField RANK_FIELD = new SecureField("D9463888C4FD5BEB67C848B15872E7FC", (byte) 8, (short) 191, SecureCodec.getInstance());

	public static final SecureField CODE_FIELD = new SecureField("646DA6EEF21600C5CFBE8C97A6D87A71", (byte) 11, (short) 192, SecureCodec.getInstance());

	/**
	 * Declared after code (192) but numbered 140, so write places it right after country (139).
	 */
	public static final SecureField LOCATION_FIELD = new SecureField("2547829C8EBD9B8B963F103E8FADDBEE", (byte) 11, (short) 140, SecureCodec.getInstance());

	public static final SecureField ZONE_FIELD = new SecureField("61333AC665D29FE94AF7EDE87F324860", (byte) 11, (short) 141, SecureCodec.getInstance());

	public static final SecureField CHANNEL_FIELD = new SecureField("12E8C57C43579DBC8B45AE0D421D5974", (byte) 11, (short) 142, SecureCodec.getInstance());

	public static final SecureField GROUP_FIELD = new SecureField("39EEC8DE8DD84BA0F6A0D8A6C67E1454", (byte) 11, (short) 143, SecureCodec.getInstance());

	public static final SecureField SHELF_FIELD = new SecureField("E368789831D04F6F1013D8F2B1BC577A", (byte) 11, (short) 144, SecureCodec.getInstance());

	/**
	 * Id 145 with type 4, the code read pairs with readDouble; presence slot 12, placed after
	 * rank's 11 rather than next to the other early numeric slots.
	 */
	public static final SecureField PRICE_FIELD = new SecureField("516D3969582CCB91A3313D7B7EDA75DA", (byte) 4, (short) 145, SecureCodec.getInstance());

	/**
	 * Id 146, double type 4, presence slot 13; quantity (160) follows with slot 14.
	 */
	public static final SecureField WEIGHT_FIELD = new SecureField("C5A4AE5985D58B7C8DF000507AF462A5", (byte) 4, (short) 146, SecureCodec.getInstance());

	public static final SecureField BRAND_FIELD = new SecureField("60F84D9B86114D6E2EC8F4D81FD18668", (byte) 11, (short) 147, SecureCodec.getInstance());

	public static final SecureField QUANTITY_FIELD = new SecureField("3F42C058C224918B43B2C78648B99329", (byte) 8, (short) 160, SecureCodec.getInstance());

	public static final SecureField COLOR_FIELD = new SecureField("95B9113FFC4CF4D89441D6A246C84B19", (byte) 11, (short) 161, SecureCodec.getInstance());

	/**
	 * Id 162, int type 8, slot 15; height, depth, margin, offset, limit, count, total, score and
	 * sequence continue with ids 163 to 171 and slots 16 to 24.
	 */
	public static final SecureField WIDTH_FIELD = new SecureField("1D23A0A66B36682C075629602DD49F8F", (byte) 8, (short) 162, SecureCodec.getInstance());

	public static final SecureField HEIGHT_FIELD = new SecureField("13C4F66DEF32DF7D0E288EFEF2A1F244", (byte) 8, (short) 163, SecureCodec.getInstance());

	public static final SecureField DEPTH_FIELD = new SecureField("1656ED3F3E2F4A1C33FCBEA22818A1C1", (byte) 8, (short) 164, SecureCodec.getInstance());

	public static final SecureField MARGIN_FIELD = new SecureField("C8ED3B12B6A491F348549BD0D7F7A6E1", (byte) 8, (short) 165, SecureCodec.getInstance());

	public static final SecureField OFFSET_FIELD = new SecureField("1C4E542432D55BFA5C8AD50443976170", (byte) 8, (short) 166, SecureCodec.getInstance());

	public static final SecureField LIMIT_FIELD = new SecureField("E486BAD83FEC71F5C56F165B70A2A4BA", (byte) 8, (short) 167, SecureCodec.getInstance());

	public static final SecureField COUNT_FIELD = new SecureField("6ADC13560A3F9F22DE59DCA4D7BF0EB0", (byte) 8, (short) 168, SecureCodec.getInstance());

	public static final SecureField TOTAL_FIELD = new SecureField("5BDEB99A57E5045B26E18D5B35CB2CCC", (byte) 8, (short) 169, SecureCodec.getInstance());

	public static final SecureField SCORE_FIELD = new SecureField("4B41B8933F14F7D6C0708AE8B6EA502C", (byte) 8, (short) 170, SecureCodec.getInstance());

	public static final SecureField SEQUENCE_FIELD = new SecureField("BF6C5D868C50C42F20CEB96D56E32EE0", (byte) 8, (short) 171, SecureCodec.getInstance());

	/**
	 * Id 180, int type 8, slot 25; the id gap after sequence's 171 is the same in read and write.
	 */
	public static final SecureField REVISION_FIELD = new SecureField("EBCF736BCCC3EBA9CBC9B25B9A5D7F08", (byte) 8, (short) 180, SecureCodec.getInstance());

	public static final SecureField DIGEST_FIELD = new SecureField("042D3FDA36380CBEC4B62AA2F970D1BA", (byte) 11, (short) 181, SecureCodec.getInstance());

	public static final SecureField SIGNATURE_FIELD = new SecureField("25FDC1F93AD95964BC5DFE67D95EB22D", (byte) 11, (short) 182, SecureCodec.getInstance());

	/**
	 * Id 200, int type 8, slot 26, the last of the twenty-seven slots; it is the final field write
	 * emits before the stop marker.
	 */
	public static final SecureField FLAGS_FIELD = new SecureField("9E30150B2BADC703AC573FE8D8980BEE", (byte) 8, (short) 200, SecureCodec.getInstance());

	/**
	 * Id 21, type 15, read as a list; write declares element type 12 for its elements, and read
	 * reads each one with ItemDetails.read.
	 */
	public static final SecureField ENTRIES_FIELD = new SecureField("ECD15A434B7860E91331BB3C55E61D2D", (byte) 15, (short) 21, SecureCodec.getInstance());

	private String coverUrl;
	private String thumbUrl;
	private String sourceUrl;
	private String category;
	private String tag;
	private String label;
	private int status;
	private String note;
	private String owner;
	private String region;
	private String host;
	private int priority;
	private int level;
	private String comment;
	private String email;
	private String phone;
	private String address;
	private String city;
	private String country;
	private String version;
	private int rank;
	private String code;
	private String location;
	private String zone;
	private String channel;
	private String group;
	/**
	 * Timestamp and the other numeric fields start at zero; since write emits them regardless of
	 * their slot, an untouched record writes 0 for each.
	 */
	private long timestamp;
	private String name;
	private String author;
	private String summary;
	private int rating;
	private String genre;
	private int pages;
	private String isbn;
	private long createdAt;
	private long updatedAt;
	private String publisher;
	private int edition;
	private String language;
	private long size;
	private long lastAccess;
	private String shelf;
	private double price;
	private double weight;
	private String brand;
	private int quantity;
	private String color;
	private int width;
	private int height;
	private int depth;
	private int margin;
	private int offset;
	private int limit;
	private int count;
	private int total;
	private int score;
	private int sequence;
	private int revision;
	private String digest;
	private String signature;
	private int flags;
	/**
	 * Holds ItemDetails elements: write and writeJson cast every element to ItemDetails, and both
	 * readers fill it only with ItemDetails instances.
	 */
	private Vector entries;
	/**
	 * One slot per numeric field, indexed by the set*Present methods (timestamp 0, rating 1, pages
	 * 2, createdAt 3, updatedAt 4, edition 5, size 6, lastAccess 7, status 8, priority 9, level
	 * 10, rank 11, price 12, weight 13, quantity 14, width 15 through sequence 24, revision 25,
	 * flags 26). Only slot 11 is read anywhere in this class, through isRankPresent.
	 */
	private boolean[] presenceFlags = new boolean[27];

	public BookRecord() {
	}

	/**
	 * String setters set no flag. A string is present exactly when it is non-null, so passing null
	 * drops it from write, writeJson and equality.
	 */
	public void setCoverUrl(String value) {
		// The reference is stored as given; setting a string to null after it was set removes it
		// from both writers and makes hasCoverUrl false.
		this.coverUrl = value;
	}

	public void setTag(String value) {
		this.tag = value;
	}

	public void setLabel(String value) {
		this.label = value;
	}

	public void setStatus(int value) {
		this.status = value;
		// Raises slot 8; since write always emits status, the flag changes nothing about output,
		// only what a later isStatus-style check could see.
		setStatusPresent(true);
	}

	public void setNote(String value) {
		this.note = value;
	}

	public void setOwner(String value) {
		this.owner = value;
	}

	public void setRegion(String value) {
		this.region = value;
	}

	public void setHost(String value) {
		this.host = value;
	}

	public void setPriority(int value) {
		this.priority = value;
		// Raises slot 9; writeJson and write emit priority whether or not this was called.
		setPriorityPresent(true);
	}

	public void setLevel(int value) {
		this.level = value;
		setLevelPresent(true);
	}

	public void setComment(String value) {
		this.comment = value;
	}

	public void setPhone(String value) {
		this.phone = value;
	}

	public void setCountry(String value) {
		this.country = value;
	}

	/**
	 * Raising slot 11 is what makes write and writeJson include rank. A record whose rank field
	 * holds 7 but was never marked through setRank, read or readJson writes no rank at all.
	 */
	public void setRank(int value) {
		this.rank = value;
		setRankPresent(true);
	}

	public void setCode(String value) {
		this.code = value;
	}

	public void setLocation(String value) {
		this.location = value;
	}

	public void setZone(String value) {
		this.zone = value;
	}

	public void setChannel(String value) {
		this.channel = value;
	}

	public void setGroup(String value) {
		this.group = value;
	}

	public void setShelf(String value) {
		this.shelf = value;
	}

	public void setPrice(double value) {
		this.price = value;
		// Raises slot 12; the stored double is taken as is, so NaN or an infinity is accepted here
		// and only fails later when writeJson hands it to org.json.
		setPricePresent(true);
	}

	public void setWeight(double value) {
		this.weight = value;
		// Raises slot 13; same handling of non-finite values as setPrice.
		setWeightPresent(true);
	}

	public void setBrand(String value) {
		this.brand = value;
	}

	public void setQuantity(int value) {
		this.quantity = value;
		setQuantityPresent(true);
	}

	public void setColor(String value) {
		this.color = value;
	}

	public void setWidth(int value) {
		this.width = value;
		setWidthPresent(true);
	}

	public void setHeight(int value) {
		this.height = value;
		setHeightPresent(true);
	}

	public void setDepth(int value) {
		this.depth = value;
		setDepthPresent(true);
	}

	public void setMargin(int value) {
		this.margin = value;
		setMarginPresent(true);
	}

	public void setOffset(int value) {
		this.offset = value;
		setOffsetPresent(true);
	}

	public void setLimit(int value) {
		this.limit = value;
		setLimitPresent(true);
	}

	public void setCount(int value) {
		this.count = value;
		setCountPresent(true);
	}

	public void setTotal(int value) {
		this.total = value;
		setTotalPresent(true);
	}

	public void setScore(int value) {
		this.score = value;
		setScorePresent(true);
	}

	public void setSequence(int value) {
		this.sequence = value;
		setSequencePresent(true);
	}

	public void setRevision(int value) {
		this.revision = value;
		setRevisionPresent(true);
	}

	public void setDigest(String value) {
		this.digest = value;
	}

	public void setSignature(String value) {
		this.signature = value;
	}

	public void setFlags(int value) {
		this.flags = value;
		// Raises slot 26, the highest index in the 27-slot array.
		setFlagsPresent(true);
	}

	/**
	 * Keeps the caller's Vector itself rather than a copy, so later additions to that Vector
	 * appear in the next write, writeJson or isEqualTo; null removes field 21 from both writers.
	 */
	public void setEntries(Vector value) {
		this.entries = value;
	}

	public void setTimestamp(long value) {
		this.timestamp = value;
		// Raises slot 0; write emits timestamp even without it, so a fresh record written and read
		// back arrives with slot 0 set.
		setTimestampPresent(true);
	}

	public void setName(String value) {
		this.name = value;
	}

	public void setAuthor(String value) {
		this.author = value;
	}

	public void setSummary(String value) {
		this.summary = value;
	}

	public void setRating(int value) {
		this.rating = value;
		setRatingPresent(true);
	}

	public void setGenre(String value) {
		this.genre = value;
	}

	public void setPages(int value) {
		this.pages = value;
		setPagesPresent(true);
	}

	public void setIsbn(String value) {
		this.isbn = value;
	}

	public void setCreatedAt(long value) {
		this.createdAt = value;
		setCreatedAtPresent(true);
	}

	public void setUpdatedAt(long value) {
		this.updatedAt = value;
		setUpdatedAtPresent(true);
	}

	public void setPublisher(String value) {
		this.publisher = value;
	}

	public void setEdition(int value) {
		this.edition = value;
		setEditionPresent(true);
	}

	public void setLanguage(String value) {
		this.language = value;
	}

	public void setSize(long value) {
		this.size = value;
		setSizePresent(true);
	}

	public void setLastAccess(long value) {
		this.lastAccess = value;
		setLastAccessPresent(true);
	}

	/**
	 * Like every has* check here, this tests only for null, so an empty string counts as present
	 * and is written and compared.
	 */
	public boolean hasLocation() {
		return this.location != null;
	}

	public boolean hasZone() {
		return this.zone != null;
	}

	public boolean hasChannel() {
		return this.channel != null;
	}

	public boolean hasGroup() {
		return this.group != null;
	}

	public boolean hasShelf() {
		return this.shelf != null;
	}

	public boolean hasBrand() {
		return this.brand != null;
	}

	public boolean hasColor() {
		return this.color != null;
	}

	public boolean hasDigest() {
		return this.digest != null;
	}

	public boolean hasSignature() {
		return this.signature != null;
	}

	/**
	 * An empty Vector is present: write then emits a list header with size 0 and writeJson an
	 * empty array.
	 */
	public boolean hasEntries() {
		return this.entries != null;
	}

	/**
	 * Public, so a caller can clear the slot a setter raised; the stored value stays, and because
	 * write emits timestamp unconditionally the output does not change.
	 */
	public void setTimestampPresent(boolean value) {
		this.presenceFlags[0] = value;
	}

	public void setRatingPresent(boolean value) {
		this.presenceFlags[1] = value;
	}

	/**
	 * Index 12, not the next free low index; every set*Present writes exactly one slot, so two
	 * methods sharing an index would make one field's flag overwrite the other's.
	 */
	public void setPricePresent(boolean value) {
		this.presenceFlags[12] = value;
	}

	public void setCreatedAtPresent(boolean value) {
		// Index 3; pages, declared just below, uses index 2.
		this.presenceFlags[3] = value;
	}

	public void setPagesPresent(boolean value) {
		this.presenceFlags[2] = value;
	}

	public void setUpdatedAtPresent(boolean value) {
		this.presenceFlags[4] = value;
	}

	public void setEditionPresent(boolean value) {
		this.presenceFlags[5] = value;
	}

	public void setSizePresent(boolean value) {
		this.presenceFlags[6] = value;
	}

	public void setLastAccessPresent(boolean value) {
		this.presenceFlags[7] = value;
	}

	public void setStatusPresent(boolean value) {
		this.presenceFlags[8] = value;
	}

	public void setPriorityPresent(boolean value) {
		this.presenceFlags[9] = value;
	}

	public void setLevelPresent(boolean value) {
		this.presenceFlags[10] = value;
	}

	public void setWeightPresent(boolean value) {
		this.presenceFlags[13] = value;
	}

	public void setQuantityPresent(boolean value) {
		this.presenceFlags[14] = value;
	}

	public void setWidthPresent(boolean value) {
		this.presenceFlags[15] = value;
	}

	public void setHeightPresent(boolean value) {
		this.presenceFlags[16] = value;
	}

	public void setDepthPresent(boolean value) {
		this.presenceFlags[17] = value;
	}

	public void setMarginPresent(boolean value) {
		this.presenceFlags[18] = value;
	}

	public void setOffsetPresent(boolean value) {
		this.presenceFlags[19] = value;
	}

	public void setLimitPresent(boolean value) {
		this.presenceFlags[20] = value;
	}

	public void setCountPresent(boolean value) {
		this.presenceFlags[21] = value;
	}

	public void setTotalPresent(boolean value) {
		this.presenceFlags[22] = value;
	}

	public void setScorePresent(boolean value) {
		this.presenceFlags[23] = value;
	}

	public void setSequencePresent(boolean value) {
		this.presenceFlags[24] = value;
	}

	public void setRevisionPresent(boolean value) {
		// Index 25, followed by flags at 26; an index of 27 or more would throw
		// ArrayIndexOutOfBoundsException because the array has 27 slots.
		this.presenceFlags[25] = value;
	}

	/**
	 * Called by read() after the struct, by readJson first, and by both writers first. The
	 * body is empty, so none of those calls rejects anything.
	 */
	public void validate() {
	}

	/**
	 * Walks the fields through one nested chain of tests and sets ok only when every test passes,
	 * so the first mismatch ends the comparison. A string matches when both sides are null, or
	 * both are non-null and equal. Numeric fields are compared by raw value with ==, ignoring
	 * their slots, except rank, whose slot must agree on both sides and whose value counts only
	 * when set. A null argument gives false.
	 */
	public boolean isEqualTo(BookRecord other) {
		boolean ok = false;
		if( other != null ) {
			// Flags play no part here: a fresh record (timestamp 0, slot 0 clear) equals one after
			// setTimestamp(0) (slot 0 set).
			if( this.timestamp == other.timestamp ) {
				boolean nameSet1 = this.hasName();
				boolean nameSet2 = other.hasName();
				// When nameSet1 is true, hasName has shown name is non-null, so equals is reached
				// only on a non-null receiver; when both are unset the !nameSet1 branch matches
				// without calling equals.
				if( nameSet1 == nameSet2 && ( !nameSet1 || name.equals(other.name) ) ) {
					boolean authorSet1 = this.hasAuthor();
					boolean authorSet2 = other.hasAuthor();
					if( authorSet1 == authorSet2 && ( !authorSet1 || author.equals(other.author) ) ) {
						boolean summarySet1 = this.hasSummary();
						boolean summarySet2 = other.hasSummary();
						if( summarySet1 == summarySet2 && ( !summarySet1 || summary.equals(other.summary) ) ) {
							if( this.rating == other.rating ) {
								boolean genreSet1 = this.hasGenre();
								boolean genreSet2 = other.hasGenre();
								if( genreSet1 == genreSet2 && ( !genreSet1 || genre.equals(other.genre) ) ) {
									if( this.pages == other.pages ) {
										boolean isbnSet1 = this.hasIsbn();
										boolean isbnSet2 = other.hasIsbn();
										if( isbnSet1 == isbnSet2 && ( !isbnSet1 || isbn.equals(other.isbn) ) ) {
											// Both timestamps must match together; a record with
											// createdAt 5 and one with 6 differ here even if every
											// earlier field matched.
											if( this.createdAt == other.createdAt && this.updatedAt == other.updatedAt ) {
												boolean publisherSet1 = this.hasPublisher();
												boolean publisherSet2 = other.hasPublisher();
												if( publisherSet1 == publisherSet2 && ( !publisherSet1 || publisher.equals(other.publisher) ) ) {
													if( this.edition == other.edition ) {
														boolean languageSet1 = this.hasLanguage();
														boolean languageSet2 = other.hasLanguage();
														if( languageSet1 == languageSet2 && ( !languageSet1 || language.equals(other.language) ) ) {
															if( this.size == other.size && this.lastAccess == other.lastAccess ) {
																boolean coverUrlSet1 = this.hasCoverUrl();
																boolean coverUrlSet2 = other.hasCoverUrl();
																if( coverUrlSet1 == coverUrlSet2 && ( !coverUrlSet1 || coverUrl.equals(other.coverUrl) ) ) {
																	boolean thumbUrlSet1 = this.hasThumbUrl();
																	boolean thumbUrlSet2 = other.hasThumbUrl();
																	if( thumbUrlSet1 == thumbUrlSet2 && ( !thumbUrlSet1 || thumbUrl.equals(other.thumbUrl) ) ) {
																		boolean sourceUrlSet1 = this.hasSourceUrl();
																		boolean sourceUrlSet2 = other.hasSourceUrl();
																		if( sourceUrlSet1 == sourceUrlSet2 && ( !sourceUrlSet1 || sourceUrl.equals(other.sourceUrl) ) ) {
																			boolean categorySet1 = this.hasCategory();
																			boolean categorySet2 = other.hasCategory();
																			if( categorySet1 == categorySet2 && ( !categorySet1 || category.equals(other.category) ) ) {
																				boolean tagSet1 = this.hasTag();
																				boolean tagSet2 = other.hasTag();
																				if( tagSet1 == tagSet2 && ( !tagSet1 || tag.equals(other.tag) ) ) {
																					boolean labelSet1 = this.hasLabel();
																					boolean labelSet2 = other.hasLabel();
																					if( labelSet1 == labelSet2 && ( !labelSet1 || label.equals(other.label) ) ) {
																						if( this.status == other.status ) {
																							boolean noteSet1 = this.hasNote();
																							boolean noteSet2 = other.hasNote();
																							if( noteSet1 == noteSet2 && ( !noteSet1 || note.equals(other.note) ) ) {
																								boolean ownerSet1 = this.hasOwner();
																								boolean ownerSet2 = other.hasOwner();
																								if( ownerSet1 == ownerSet2 && ( !ownerSet1 || owner.equals(other.owner) ) ) {
																									boolean regionSet1 = this.hasRegion();
																									boolean regionSet2 = other.hasRegion();
																									if( regionSet1 == regionSet2 && ( !regionSet1 || region.equals(other.region) ) ) {
																										boolean hostSet1 = this.hasHost();
																										boolean hostSet2 = other.hasHost();
																										if( hostSet1 == hostSet2 && ( !hostSet1 || host.equals(other.host) ) ) {
																											// Priority and level use their raw values; the slots
																											// raised by setPriority and setLevel are not
																											// checked.
																											if( this.priority == other.priority && this.level == other.level ) {
																												boolean commentSet1 = this.hasComment();
																												boolean commentSet2 = other.hasComment();
																												if( commentSet1 == commentSet2 && ( !commentSet1 || comment.equals(other.comment) ) ) {
																													boolean emailSet1 = this.hasEmail();
																													boolean emailSet2 = other.hasEmail();
																													if( emailSet1 == emailSet2 && ( !emailSet1 || email.equals(other.email) ) ) {
																														boolean phoneSet1 = this.hasPhone();
																														boolean phoneSet2 = other.hasPhone();
																														if( phoneSet1 == phoneSet2 && ( !phoneSet1 || phone.equals(other.phone) ) ) {
																															boolean addressSet1 = this.hasAddress();
																															boolean addressSet2 = other.hasAddress();
																															if( addressSet1 == addressSet2 && ( !addressSet1 || address.equals(other.address) ) ) {
																																boolean citySet1 = this.hasCity();
																																boolean citySet2 = other.hasCity();
																																if( citySet1 == citySet2 && ( !citySet1 || city.equals(other.city) ) ) {
																																	boolean countrySet1 = this.hasCountry();
																																	boolean countrySet2 = other.hasCountry();
																																	if( countrySet1 == countrySet2 && ( !countrySet1 || country.equals(other.country) ) ) {
																																		boolean versionSet1 = this.hasVersion();
																																		boolean versionSet2 = other.hasVersion();
																																		if( versionSet1 == versionSet2 && ( !versionSet1 || version.equals(other.version) ) ) {
																																			boolean rankSet1 = this.isRankPresent();
																																			boolean rankSet2 = other.isRankPresent();
																																			// Example: a after setRank(5) and a fresh b have
																																			// slots true and false, so this fails. Two fresh
																																			// records pass with rank never compared, and two
																																			// records both set to 5 pass on the value test.
																																			if( rankSet1 == rankSet2 && ( !rankSet1 || this.rank == other.rank ) ) {
																																				boolean codeSet1 = this.hasCode();
																																				boolean codeSet2 = other.hasCode();
																																				if( codeSet1 == codeSet2 && ( !codeSet1 || code.equals(other.code) ) ) {
																																					boolean locationSet1 = this.hasLocation();
																																					boolean locationSet2 = other.hasLocation();
																																					if( locationSet1 == locationSet2 && ( !locationSet1 || location.equals(other.location) ) ) {
																																						boolean zoneSet1 = this.hasZone();
																																						boolean zoneSet2 = other.hasZone();
																																						if( zoneSet1 == zoneSet2 && ( !zoneSet1 || zone.equals(other.zone) ) ) {
																																							boolean channelSet1 = this.hasChannel();
																																							boolean channelSet2 = other.hasChannel();
																																							if( channelSet1 == channelSet2 && ( !channelSet1 || channel.equals(other.channel) ) ) {
																																								boolean groupSet1 = this.hasGroup();
																																								boolean groupSet2 = other.hasGroup();
																																								// Same null-first pattern as the other strings,
																																								// written with an explicit this; group is compared
																																								// only once both sides are known non-null.
																																								if( groupSet1 == groupSet2 && ( !groupSet1 || this.group.equals(other.group) ) ) {
																																									boolean shelfSet1 = this.hasShelf();
																																									boolean shelfSet2 = other.hasShelf();
																																									if( shelfSet1 == shelfSet2 && ( !shelfSet1 || shelf.equals(other.shelf) ) ) {
																																										// Doubles follow ==: NaN never matches, not even NaN
																																										// against NaN, and 0.0 matches -0.0.
																																										if( this.price == other.price && this.weight == other.weight ) {
																																											boolean brandSet1 = this.hasBrand();
																																											boolean brandSet2 = other.hasBrand();
																																											if( brandSet1 == brandSet2 && ( !brandSet1 || brand.equals(other.brand) ) ) {
																																												if( this.quantity == other.quantity ) {
																																													boolean colorSet1 = this.hasColor();
																																													boolean colorSet2 = other.hasColor();
																																													if( colorSet1 == colorSet2 && ( !colorSet1 || color.equals(other.color) ) ) {
																																														// Five int fields checked in one condition; any
																																														// single difference fails the whole test.
																																														if( this.width == other.width && this.height == other.height && this.depth == other.depth && this.margin == other.margin && this.offset == other.offset ) {
																																															// The next five int fields, checked the same way and
																																															// again without their presence slots.
																																															if( this.limit == other.limit && this.count == other.count && this.total == other.total && this.score == other.score && this.sequence == other.sequence ) {
																																																if( this.revision == other.revision ) {
																																																	boolean digestSet1 = this.hasDigest();
																																																	boolean digestSet2 = other.hasDigest();
																																																	if( digestSet1 == digestSet2 && ( !digestSet1 || digest.equals(other.digest) ) ) {
																																																		boolean signatureSet1 = this.hasSignature();
																																																		boolean signatureSet2 = other.hasSignature();
																																																		if( signatureSet1 == signatureSet2 && ( !signatureSet1 || signature.equals(other.signature) ) ) {
																																																			if( this.flags == other.flags ) {
																																																				boolean entriesSet1 = this.hasEntries();
																																																				boolean entriesSet2 = other.hasEntries();
																																																				// Vector.equals compares sizes and then each pair of
																																																				// elements in order using the elements' own equals,
																																																				// so the same items in a different order do not
																																																				// match.
																																																				if( entriesSet1 == entriesSet2 && ( !entriesSet1 || entries.equals(other.entries) ) ) {
																																																					ok = true;
																																																				}
																																																			}
																																																		}
																																																	}
																																																}
																																															}
																																														}
																																													}
																																												}
																																											}
																																										}
																																									}
																																								}
																																							}
																																						}
																																					}
																																				}
																																			}
																																		}
																																	}
																																}
																															}
																														}
																													}
																												}
																											}
																										}
																									}
																								}
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Stays false unless the innermost test was reached.
		return ok;
	}

	/**
	 * Index 26, the last slot of the array.
	 */
	public void setFlagsPresent(boolean value) {
		this.presenceFlags[26] = value;
	}

	public boolean hasName() {
		return this.name != null;
	}

	public boolean hasAuthor() {
		return this.author != null;
	}

	public boolean hasSummary() {
		return this.summary != null;
	}

	public boolean hasGenre() {
		return this.genre != null;
	}

	public boolean hasIsbn() {
		return this.isbn != null;
	}

	public boolean hasPublisher() {
		return this.publisher != null;
	}

	public boolean hasLanguage() {
		return this.language != null;
	}

	public boolean hasCoverUrl() {
		return this.coverUrl != null;
	}

	public boolean hasThumbUrl() {
		return this.thumbUrl != null;
	}

	public boolean hasSourceUrl() {
		return this.sourceUrl != null;
	}

	public boolean hasCategory() {
		return this.category != null;
	}

	public boolean hasTag() {
		return this.tag != null;
	}

	public boolean hasLabel() {
		return this.label != null;
	}

	public boolean hasNote() {
		return this.note != null;
	}

	public boolean hasOwner() {
		return this.owner != null;
	}

	public boolean hasRegion() {
		return this.region != null;
	}

	public boolean hasHost() {
		return this.host != null;
	}

	public boolean hasComment() {
		return this.comment != null;
	}

	public boolean hasEmail() {
		return this.email != null;
	}

	public boolean hasPhone() {
		return this.phone != null;
	}

	public boolean hasAddress() {
		return this.address != null;
	}

	public boolean hasCity() {
		return this.city != null;
	}

	public boolean hasCountry() {
		return this.country != null;
	}

	public boolean hasVersion() {
		return this.version != null;
	}

	public void setRankPresent(boolean value) {
		this.presenceFlags[11] = value;
	}

	/**
	 * Reads slot 11, the one slot consulted by write, writeJson and isEqualTo.
	 */
	public boolean isRankPresent() {
		return this.presenceFlags[11];
	}

	public boolean hasCode() {
		return this.code != null;
	}

	@Override
	public boolean equals(Object other) {
		// Any BookRecord, including an instance of a subclass, goes to isEqualTo; null and other
		// types give false.
		return other != null && other instanceof BookRecord ? isEqualTo((BookRecord)other) : false;
	}

	@Override
	public int hashCode() {
		// A constant hash agrees with equals for every pair of equal records; the consequence is
		// that all BookRecord keys share one bucket in a HashMap or Hashtable.
		return 0;
	}

	@Override
	public void read(Protocol protocol) throws ProtocolException {
		// read does not clear the object first, so fields absent from the stream keep whatever
		// value and slot they already had.
		protocol.readStructBegin();
		while(true) {
			// Each pass consumes one field header, carrying the type and id that the switch below
			// tests.
			SecureField field = protocol.readFieldBegin();
			// A field of type 0 ends the loop; after it only readStructEnd and validate run.
			if( field.type == 0 ) {
				break;
			}
			// Dispatch is by id alone. Each case re-checks the wire type, so a field sent with an
			// unexpected type is skipped by that type instead of being misread. Example: id 104
			// arriving as a string (type 11) is skipped and rating keeps its old value and slot.
			switch( field.id ) {
				case 1: {
					if( field.type == 10 ) {
						this.timestamp = protocol.readI64();
						setTimestampPresent(true);
					} else {
						ProtocolUtil.skip(protocol, field.type);
					}
					break;
				}
				case 21: {
					if( field.type == 15 ) {
						ListInfo listInfo = protocol.readListBegin();
						// A fresh Vector replaces any earlier list, so if id 21 appears twice only
						// the second list survives. A negative size from listInfo would make the
						// Vector constructor throw IllegalArgumentException.
						this.entries = new Vector(listInfo.size);
						for( int counter = 0; counter < listInfo.size; ++counter ) {
							// Each element is read as an ItemDetails struct; write declares
							// element type 12 for the same list.
							ItemDetails value = new ItemDetails();
							value.read(protocol);
							this.entries.addElement(value);
						}
						// Closes the list whether it had elements or not; a size of 0 still yields
						// an empty, non-null Vector.
						protocol.readListEnd();
					} else {
						ProtocolUtil.skip(protocol, field.type);
					}
					break;
				}
				case 101: {
					if( field.type == 11 ) {
						// A string id repeated in the stream overwrites the earlier value, so the
						// last one wins.
						this.name = protocol.readString();
					} else {
						ProtocolUtil.skip(protocol, field.type);
					}
					break;
				}
				case 102: {
					if( field.type == 11 ) {
						this.author = protocol.readString();
					} else {
						ProtocolUtil.skip(protocol, field.type);
					}
					break;
				}
				case 103: {
					if( field.type == 11 ) {
						this.summary = protocol.readString();
					} else {
						ProtocolUtil.skip(protocol, field.type);
					}
					break;
				}
				case 104: {
					if( field.type == 8 ) {
						// Every numeric case stores the value and then raises its slot in the same
						// step, so after read a slot is set exactly for the numeric ids that
						// arrived with the expected type.
						this.rating = protocol.readI32();
						setRatingPresent(true);
					} else {
						ProtocolUtil.skip(protocol, field.type);
					}
					break;
				}
				case 105: {
					if( field.type == 11 ) {
						this.genre = protocol.readString();
					} else {
						ProtocolUtil.skip(protocol, field.type);
					}
					break;
				}
				case 106: {
					if( field.type == 8 ) {
						this.pages = protocol.readI32();
						setPagesPresent(true);
					} else {
						ProtocolUtil.skip(protocol, field.type);
					}
					break;
				}
				case 107: {
					if( field.type == 11 ) {
						this.isbn = protocol.readString();
					} else {
						ProtocolUtil.skip(protocol, field.type);
					}
					break;
				}
				case 108: {
					if( field.type == 10 ) {
						this.createdAt = protocol.readI64();
						setCreatedAtPresent(true);
					} else {
						ProtocolUtil.skip(protocol, field.type);
					}
					break;
				}
				case 109: {
					if( field.type == 10 ) {
						this.updatedAt = protocol.readI64();
						setUpdatedAtPresent(true);
					} else {
						ProtocolUtil.skip(protocol, field.type);
					}
					break;
				}
				case 110: {
					if( field.type == 11 ) {
						this.publisher = protocol.readString();
					} else {
						ProtocolUtil.skip(protocol, field.type);
					}
					break;
				}
				case 112: {
					if( field.type == 8 ) {
						this.edition = protocol.readI32();
						setEditionPresent(true);
					} else {
						ProtocolUtil.skip(protocol, field.type);
					}
					break;
				}
				case 113: {
					if( field.type == 11 ) {
						this.language = protocol.readString();
					} else {
						ProtocolUtil.skip(protocol, field.type);
					}
					break;
				}
				case 114: {
					if( field.type == 10 ) {
						this.size = protocol.readI64();
						setSizePresent(true);
					} else {
						ProtocolUtil.skip(protocol, field.type);
					}
					break;
				}
				case 115: {
					if( field.type == 10 ) {
						this.lastAccess = protocol.readI64();
						setLastAccessPresent(true);
					} else {
						ProtocolUtil.skip(protocol, field.type);
					}
					break;
				}
				case 120: {
					if( field.type == 11 ) {
						this.coverUrl = protocol.readString();
					} else {
						ProtocolUtil.skip(protocol, field.type);
					}
					break;
				}
				case 121: {
					if( field.type == 11 ) {
						this.thumbUrl = protocol.readString();
					} else {
						ProtocolUtil.skip(protocol, field.type);
					}
					break;
				}
				case 122: {
					if( field.type == 11 ) {
						this.sourceUrl = protocol.readString();
					} else {
						ProtocolUtil.skip(protocol, field.type);
					}
					break;
				}
				case 123: {
					if( field.type == 11 ) {
						this.category = protocol.readString();
					} else {
						ProtocolUtil.skip(protocol, field.type);
					}
					break;
				}
				case 124: {
					if( field.type == 11 ) {
						this.tag = protocol.readString();
					} else {
						ProtocolUtil.skip(protocol, field.type);
					}
					break;
				}
				case 125: {
					if( field.type == 11 ) {
						this.label = protocol.readString();
					} else {
						ProtocolUtil.skip(protocol, field.type);
					}
					break;
				}
				case 126: {
					if( field.type == 8 ) {
						this.status = protocol.readI32();
						setStatusPresent(true);
					} else {
						ProtocolUtil.skip(protocol, field.type);
					}
					break;
				}
				case 127: {
					if( field.type == 11 ) {
						this.note = protocol.readString();
					} else {
						ProtocolUtil.skip(protocol, field.type);
					}
					break;
				}
				case 128: {
					if( field.type == 11 ) {
						this.owner = protocol.readString();
					} else {
						ProtocolUtil.skip(protocol, field.type);
					}
					break;
				}
				case 129: {
					if( field.type == 11 ) {
						this.region = protocol.readString();
					} else {
						ProtocolUtil.skip(protocol, field.type);
					}
					break;
				}
				case 130: {
					if( field.type == 11 ) {
						this.host = protocol.readString();
					} else {
						ProtocolUtil.skip(protocol, field.type);
					}
					break;
				}
				case 131: {
					if( field.type == 8 ) {
						this.priority = protocol.readI32();
						setPriorityPresent(true);
					} else {
						ProtocolUtil.skip(protocol, field.type);
					}
					break;
				}
				case 132: {
					if( field.type == 8 ) {
						this.level = protocol.readI32();
						setLevelPresent(true);
					} else {
						ProtocolUtil.skip(protocol, field.type);
					}
					break;
				}
				case 133: {
					if( field.type == 11 ) {
						this.comment = protocol.readString();
					} else {
						ProtocolUtil.skip(protocol, field.type);
					}
					break;
				}
				case 135: {
					if( field.type == 11 ) {
						this.email = protocol.readString();
					} else {
						ProtocolUtil.skip(protocol, field.type);
					}
					break;
				}
				case 136: {
					if( field.type == 11 ) {
						this.phone = protocol.readString();
					} else {
						ProtocolUtil.skip(protocol, field.type);
					}
					break;
				}
				case 137: {
					if( field.type == 11 ) {
						this.address = protocol.readString();
					} else {
						ProtocolUtil.skip(protocol, field.type);
					}
					break;
				}
				case 138: {
					if( field.type == 11 ) {
						this.city = protocol.readString();
					} else {
						ProtocolUtil.skip(protocol, field.type);
					}
					break;
				}
				case 139: {
					if( field.type == 11 ) {
						this.country = protocol.readString();
					} else {
						ProtocolUtil.skip(protocol, field.type);
					}
					break;
				}
				case 140: {
					if( field.type == 11 ) {
						this.location = protocol.readString();
					} else {
						ProtocolUtil.skip(protocol, field.type);
					}
					break;
				}
				case 141: {
					if( field.type == 11 ) {
						this.zone = protocol.readString();
					} else {
						ProtocolUtil.skip(protocol, field.type);
					}
					break;
				}
				case 142: {
					if( field.type == 11 ) {
						this.channel = protocol.readString();
					} else {
						ProtocolUtil.skip(protocol, field.type);
					}
					break;
				}
				case 143: {
					if( field.type == 11 ) {
						this.group = protocol.readString();
					} else {
						ProtocolUtil.skip(protocol, field.type);
					}
					break;
				}
				case 144: {
					if( field.type == 11 ) {
						this.shelf = protocol.readString();
					} else {
						ProtocolUtil.skip(protocol, field.type);
					}
					break;
				}
				case 145: {
					if( field.type == 4 ) {
						// Type 4 here pairs with readDouble; price also raises slot 12.
						this.price = protocol.readDouble();
						setPricePresent(true);
					} else {
						ProtocolUtil.skip(protocol, field.type);
					}
					break;
				}
				case 146: {
					if( field.type == 4 ) {
						this.weight = protocol.readDouble();
						setWeightPresent(true);
					} else {
						ProtocolUtil.skip(protocol, field.type);
					}
					break;
				}
				case 147: {
					if( field.type == 11 ) {
						this.brand = protocol.readString();
					} else {
						ProtocolUtil.skip(protocol, field.type);
					}
					break;
				}
				case 160: {
					if( field.type == 8 ) {
						this.quantity = protocol.readI32();
						setQuantityPresent(true);
					} else {
						ProtocolUtil.skip(protocol, field.type);
					}
					break;
				}
				case 161: {
					if( field.type == 11 ) {
						this.color = protocol.readString();
					} else {
						ProtocolUtil.skip(protocol, field.type);
					}
					break;
				}
				case 162: {
					if( field.type == 8 ) {
						this.width = protocol.readI32();
						setWidthPresent(true);
					} else {
						ProtocolUtil.skip(protocol, field.type);
					}
					break;
				}
				case 163: {
					if( field.type == 8 ) {
						this.height = protocol.readI32();
						setHeightPresent(true);
					} else {
						ProtocolUtil.skip(protocol, field.type);
					}
					break;
				}
				case 164: {
					if( field.type == 8 ) {
						this.depth = protocol.readI32();
						setDepthPresent(true);
					} else {
						ProtocolUtil.skip(protocol, field.type);
					}
					break;
				}
				case 165: {
					if( field.type == 8 ) {
						this.margin = protocol.readI32();
						setMarginPresent(true);
					} else {
						ProtocolUtil.skip(protocol, field.type);
					}
					break;
				}
				case 166: {
					if( field.type == 8 ) {
						this.offset = protocol.readI32();
						setOffsetPresent(true);
					} else {
						ProtocolUtil.skip(protocol, field.type);
					}
					break;
				}
				case 167: {
					if( field.type == 8 ) {
						this.limit = protocol.readI32();
						setLimitPresent(true);
					} else {
						ProtocolUtil.skip(protocol, field.type);
					}
					break;
				}
				case 168: {
					if( field.type == 8 ) {
						this.count = protocol.readI32();
						setCountPresent(true);
					} else {
						ProtocolUtil.skip(protocol, field.type);
					}
					break;
				}
				case 169: {
					if( field.type == 8 ) {
						this.total = protocol.readI32();
						setTotalPresent(true);
					} else {
						ProtocolUtil.skip(protocol, field.type);
					}
					break;
				}
				case 170: {
					if( field.type == 8 ) {
						this.score = protocol.readI32();
						setScorePresent(true);
					} else {
						ProtocolUtil.skip(protocol, field.type);
					}
					break;
				}
				case 171: {
					if( field.type == 8 ) {
						this.sequence = protocol.readI32();
						setSequencePresent(true);
					} else {
						ProtocolUtil.skip(protocol, field.type);
					}
					break;
				}
				case 180: {
					if( field.type == 8 ) {
						this.revision = protocol.readI32();
						setRevisionPresent(true);
					} else {
						ProtocolUtil.skip(protocol, field.type);
					}
					break;
				}
				case 181: {
					if( field.type == 11 ) {
						this.digest = protocol.readString();
					} else {
						ProtocolUtil.skip(protocol, field.type);
					}
					break;
				}
				case 182: {
					if( field.type == 11 ) {
						this.signature = protocol.readString();
					} else {
						ProtocolUtil.skip(protocol, field.type);
					}
					break;
				}
				case 190: {
					if( field.type == 11 ) {
						this.version = protocol.readString();
					} else {
						ProtocolUtil.skip(protocol, field.type);
					}
					break;
				}
				case 191: {
					if( field.type == 8 ) {
						// Raising slot 11 means a record read from a stream that carried rank will
						// emit rank again when written.
						this.rank = protocol.readI32();
						setRankPresent(true);
					} else {
						ProtocolUtil.skip(protocol, field.type);
					}
					break;
				}
				case 192: {
					if( field.type == 11 ) {
						this.code = protocol.readString();
					} else {
						ProtocolUtil.skip(protocol, field.type);
					}
					break;
				}
				case 200: {
					if( field.type == 8 ) {
						this.flags = protocol.readI32();
						setFlagsPresent(true);
					} else {
						ProtocolUtil.skip(protocol, field.type);
					}
					break;
				}
				// Ids without a case are skipped by their wire type, which keeps the reader
				// aligned on the next field header.
				default: {
					ProtocolUtil.skip(protocol, field.type);
				}
			}
			// Runs after every field, including skipped ones, so each readFieldBegin is paired
			// with one readFieldEnd.
			protocol.readFieldEnd();
		}
		protocol.readStructEnd();
		// Runs only after the whole struct is consumed; an exception from any read call above
		// skips it and leaves the object partly updated.
		validate();
	}

	@Override
	public void readJson(JSONObject json) throws ProtocolException {
		// Called before any key is parsed, so it sees the object's previous state, not the values
		// about to be read.
		validate();
		try {
			// has guards each key, so absent keys leave fields untouched. optLong gives 0 when the
			// value cannot be converted, and the slot is raised anyway; a timestamp of "abc" ends
			// as 0 with slot 0 set.
			if( json.has(TIMESTAMP_FIELD.getValue()) ) {
				this.timestamp = json.optLong(TIMESTAMP_FIELD.getValue());
				setTimestampPresent(true);
			}
			if( json.has(ENTRIES_FIELD.getValue()) ) {
				// If this key holds something other than an array, optJSONArray returns null,
				// length() then throws NullPointerException, and the catch below turns it into
				// ProtocolException; timestamp, assigned just before, keeps its new value.
				JSONArray jsonArray = json.optJSONArray(ENTRIES_FIELD.getValue());
				// Like read, this replaces any existing list rather than appending to it.
				this.entries = new Vector(jsonArray.length());
				for( int counter = 0; counter < jsonArray.length(); ++counter ) {
					ItemDetails value = new ItemDetails();
					// optJSONObject gives null for an element that is not an object, and that null
					// is passed straight to ItemDetails.readJson.
					JSONObject jsonObject = jsonArray.optJSONObject(counter);
					value.readJson(jsonObject);
					this.entries.addElement(value);
				}
			}
			if( json.has(NAME_FIELD.getValue()) ) {
				// optString returns the text form of a non-string value, so a number 5 under this
				// key becomes the string "5".
				this.name = json.optString(NAME_FIELD.getValue());
			}
			if( json.has(AUTHOR_FIELD.getValue()) ) {
				this.author = json.optString(AUTHOR_FIELD.getValue());
			}
			if( json.has(SUMMARY_FIELD.getValue()) ) {
				this.summary = json.optString(SUMMARY_FIELD.getValue());
			}
			if( json.has(RATING_FIELD.getValue()) ) {
				// optInt gives 0 for a value it cannot convert; the slot is still raised.
				this.rating = json.optInt(RATING_FIELD.getValue());
				setRatingPresent(true);
			}
			if( json.has(GENRE_FIELD.getValue()) ) {
				this.genre = json.optString(GENRE_FIELD.getValue());
			}
			if( json.has(PAGES_FIELD.getValue()) ) {
				this.pages = json.optInt(PAGES_FIELD.getValue());
				setPagesPresent(true);
			}
			if( json.has(ISBN_FIELD.getValue()) ) {
				this.isbn = json.optString(ISBN_FIELD.getValue());
			}
			if( json.has(CREATED_AT_FIELD.getValue()) ) {
				this.createdAt = json.optLong(CREATED_AT_FIELD.getValue());
				setCreatedAtPresent(true);
			}
			if( json.has(UPDATED_AT_FIELD.getValue()) ) {
				this.updatedAt = json.optLong(UPDATED_AT_FIELD.getValue());
				setUpdatedAtPresent(true);
			}
			if( json.has(PUBLISHER_FIELD.getValue()) ) {
				this.publisher = json.optString(PUBLISHER_FIELD.getValue());
			}
			if( json.has(EDITION_FIELD.getValue()) ) {
				this.edition = json.optInt(EDITION_FIELD.getValue());
				setEditionPresent(true);
			}
			if( json.has(LANGUAGE_FIELD.getValue()) ) {
				this.language = json.optString(LANGUAGE_FIELD.getValue());
			}
			if( json.has(SIZE_FIELD.getValue()) ) {
				this.size = json.optLong(SIZE_FIELD.getValue());
				setSizePresent(true);
			}
			if( json.has(LAST_ACCESS_FIELD.getValue()) ) {
				this.lastAccess = json.optLong(LAST_ACCESS_FIELD.getValue());
				setLastAccessPresent(true);
			}
			if( json.has(COVER_URL_FIELD.getValue()) ) {
				this.coverUrl = json.optString(COVER_URL_FIELD.getValue());
			}
			if( json.has(THUMB_URL_FIELD.getValue()) ) {
				this.thumbUrl = json.optString(THUMB_URL_FIELD.getValue());
			}
			if( json.has(SOURCE_URL_FIELD.getValue()) ) {
				this.sourceUrl = json.optString(SOURCE_URL_FIELD.getValue());
			}
			if( json.has(CATEGORY_FIELD.getValue()) ) {
				this.category = json.optString(CATEGORY_FIELD.getValue());
			}
			if( json.has(TAG_FIELD.getValue()) ) {
				this.tag = json.optString(TAG_FIELD.getValue());
			}
			if( json.has(LABEL_FIELD.getValue()) ) {
				this.label = json.optString(LABEL_FIELD.getValue());
			}
			if( json.has(STATUS_FIELD.getValue()) ) {
				this.status = json.optInt(STATUS_FIELD.getValue());
				setStatusPresent(true);
			}
			if( json.has(NOTE_FIELD.getValue()) ) {
				this.note = json.optString(NOTE_FIELD.getValue());
			}
			if( json.has(OWNER_FIELD.getValue()) ) {
				this.owner = json.optString(OWNER_FIELD.getValue());
			}
			if( json.has(REGION_FIELD.getValue()) ) {
				this.region = json.optString(REGION_FIELD.getValue());
			}
			if( json.has(HOST_FIELD.getValue()) ) {
				this.host = json.optString(HOST_FIELD.getValue());
			}
			if( json.has(PRIORITY_FIELD.getValue()) ) {
				this.priority = json.optInt(PRIORITY_FIELD.getValue());
				setPriorityPresent(true);
			}
			if( json.has(LEVEL_FIELD.getValue()) ) {
				this.level = json.optInt(LEVEL_FIELD.getValue());
				setLevelPresent(true);
			}
			if( json.has(COMMENT_FIELD.getValue()) ) {
				this.comment = json.optString(COMMENT_FIELD.getValue());
			}
			if( json.has(EMAIL_FIELD.getValue()) ) {
				this.email = json.optString(EMAIL_FIELD.getValue());
			}
			if( json.has(PHONE_FIELD.getValue()) ) {
				this.phone = json.optString(PHONE_FIELD.getValue());
			}
			if( json.has(ADDRESS_FIELD.getValue()) ) {
				this.address = json.optString(ADDRESS_FIELD.getValue());
			}
			if( json.has(CITY_FIELD.getValue()) ) {
				this.city = json.optString(CITY_FIELD.getValue());
			}
			if( json.has(COUNTRY_FIELD.getValue()) ) {
				this.country = json.optString(COUNTRY_FIELD.getValue());
			}
			if( json.has(LOCATION_FIELD.getValue()) ) {
				this.location = json.optString(LOCATION_FIELD.getValue());
			}
			if( json.has(ZONE_FIELD.getValue()) ) {
				this.zone = json.optString(ZONE_FIELD.getValue());
			}
			if( json.has(CHANNEL_FIELD.getValue()) ) {
				this.channel = json.optString(CHANNEL_FIELD.getValue());
			}
			if( json.has(GROUP_FIELD.getValue()) ) {
				this.group = json.optString(GROUP_FIELD.getValue());
			}
			if( json.has(SHELF_FIELD.getValue()) ) {
				this.shelf = json.optString(SHELF_FIELD.getValue());
			}
			if( json.has(PRICE_FIELD.getValue()) ) {
				// optDouble gives NaN for a value it cannot convert; that NaN is stored with slot
				// 12 set and will fail the == test in isEqualTo.
				this.price = json.optDouble(PRICE_FIELD.getValue());
				setPricePresent(true);
			}
			if( json.has(WEIGHT_FIELD.getValue()) ) {
				this.weight = json.optDouble(WEIGHT_FIELD.getValue());
				setWeightPresent(true);
			}
			if( json.has(BRAND_FIELD.getValue()) ) {
				this.brand = json.optString(BRAND_FIELD.getValue());
			}
			if( json.has(QUANTITY_FIELD.getValue()) ) {
				this.quantity = json.optInt(QUANTITY_FIELD.getValue());
				setQuantityPresent(true);
			}
			if( json.has(COLOR_FIELD.getValue()) ) {
				this.color = json.optString(COLOR_FIELD.getValue());
			}
			if( json.has(WIDTH_FIELD.getValue()) ) {
				this.width = json.optInt(WIDTH_FIELD.getValue());
				setWidthPresent(true);
			}
			if( json.has(HEIGHT_FIELD.getValue()) ) {
				this.height = json.optInt(HEIGHT_FIELD.getValue());
				setHeightPresent(true);
			}
			if( json.has(DEPTH_FIELD.getValue()) ) {
				this.depth = json.optInt(DEPTH_FIELD.getValue());
				setDepthPresent(true);
			}
			if( json.has(MARGIN_FIELD.getValue()) ) {
				this.margin = json.optInt(MARGIN_FIELD.getValue());
				setMarginPresent(true);
			}
			if( json.has(OFFSET_FIELD.getValue()) ) {
				this.offset = json.optInt(OFFSET_FIELD.getValue());
				setOffsetPresent(true);
			}
			if( json.has(LIMIT_FIELD.getValue()) ) {
				this.limit = json.optInt(LIMIT_FIELD.getValue());
				setLimitPresent(true);
			}
			if( json.has(COUNT_FIELD.getValue()) ) {
				this.count = json.optInt(COUNT_FIELD.getValue());
				setCountPresent(true);
			}
			if( json.has(TOTAL_FIELD.getValue()) ) {
				this.total = json.optInt(TOTAL_FIELD.getValue());
				setTotalPresent(true);
			}
			if( json.has(SCORE_FIELD.getValue()) ) {
				this.score = json.optInt(SCORE_FIELD.getValue());
				setScorePresent(true);
			}
			if( json.has(SEQUENCE_FIELD.getValue()) ) {
				this.sequence = json.optInt(SEQUENCE_FIELD.getValue());
				setSequencePresent(true);
			}
			if( json.has(REVISION_FIELD.getValue()) ) {
				this.revision = json.optInt(REVISION_FIELD.getValue());
				setRevisionPresent(true);
			}
			if( json.has(DIGEST_FIELD.getValue()) ) {
				this.digest = json.optString(DIGEST_FIELD.getValue());
			}
			if( json.has(SIGNATURE_FIELD.getValue()) ) {
				this.signature = json.optString(SIGNATURE_FIELD.getValue());
			}
			if( json.has(VERSION_FIELD.getValue()) ) {
				this.version = json.optString(VERSION_FIELD.getValue());
			}
			if( json.has(RANK_FIELD.getValue()) ) {
				// Raising slot 11 here means rank read from JSON is written back out by both
				// writers.
				this.rank = json.optInt(RANK_FIELD.getValue());
				setRankPresent(true);
			}
			if( json.has(CODE_FIELD.getValue()) ) {
				this.code = json.optString(CODE_FIELD.getValue());
			}
			if( json.has(FLAGS_FIELD.getValue()) ) {
				this.flags = json.optInt(FLAGS_FIELD.getValue());
				setFlagsPresent(true);
			}
		} catch( Exception ex ) {
			// Whatever is thrown inside the try is wrapped in ProtocolException; fields assigned
			// before the failure keep their new values.
			throw new ProtocolException(ex);
		}
	}

	/**
	 * Writes every numeric field except rank whether or not it was set, writes strings and entries
	 * only when non-null, then writes the stop marker. writeJson follows the same inclusion
	 * rules.
	 */
	@Override
	public void write(Protocol protocol) throws ProtocolException {
		// Runs before anything is written, so nothing reaches the protocol ahead of it.
		validate();
		protocol.writeStructBegin(STRUCT_NAME);
		{
			// Emitted unconditionally: a fresh record writes timestamp 0, and reading that back
			// raises slot 0 on the receiving side.
			protocol.writeFieldBegin(TIMESTAMP_FIELD);
			protocol.writeI64(this.timestamp);
			protocol.writeFieldEnd();
		}
		// A null list writes nothing for id 21; an empty Vector writes a header of size 0 and no
		// elements.
		if( this.entries != null ) {
			protocol.writeFieldBegin(ENTRIES_FIELD);
			// The size is taken once here, before iterating; if entries changed between this call
			// and the loop, the header would disagree with the elements written.
			protocol.writeListBegin(new ListInfo((byte) 12, this.entries.size()));
			Enumeration elements = this.entries.elements();
			while( elements.hasMoreElements() ) {
				// An element that is not an ItemDetails throws ClassCastException after the list
				// header has already been written, leaving the stream mid-list.
				ItemDetails value = (ItemDetails) elements.nextElement();
				value.write(protocol);
			}
			protocol.writeListEnd();
			protocol.writeFieldEnd();
		}
		if( this.name != null ) {
			protocol.writeFieldBegin(NAME_FIELD);
			protocol.writeString(this.name);
			protocol.writeFieldEnd();
		}
		if( this.author != null ) {
			protocol.writeFieldBegin(AUTHOR_FIELD);
			protocol.writeString(this.author);
			protocol.writeFieldEnd();
		}
		if( this.summary != null ) {
			protocol.writeFieldBegin(SUMMARY_FIELD);
			protocol.writeString(this.summary);
			protocol.writeFieldEnd();
		}
		{
			// Rating is written at its current value, 0 if never set; slot 1 is not consulted.
			protocol.writeFieldBegin(RATING_FIELD);
			protocol.writeI32(this.rating);
			protocol.writeFieldEnd();
		}
		if( this.genre != null ) {
			protocol.writeFieldBegin(GENRE_FIELD);
			protocol.writeString(this.genre);
			protocol.writeFieldEnd();
		}
		{
			protocol.writeFieldBegin(PAGES_FIELD);
			protocol.writeI32(this.pages);
			protocol.writeFieldEnd();
		}
		if( this.isbn != null ) {
			protocol.writeFieldBegin(ISBN_FIELD);
			protocol.writeString(this.isbn);
			protocol.writeFieldEnd();
		}
		{
			protocol.writeFieldBegin(CREATED_AT_FIELD);
			protocol.writeI64(this.createdAt);
			protocol.writeFieldEnd();
		}
		{
			protocol.writeFieldBegin(UPDATED_AT_FIELD);
			protocol.writeI64(this.updatedAt);
			protocol.writeFieldEnd();
		}
		if( this.publisher != null ) {
			protocol.writeFieldBegin(PUBLISHER_FIELD);
			protocol.writeString(this.publisher);
			protocol.writeFieldEnd();
		}
		{
			protocol.writeFieldBegin(EDITION_FIELD);
			protocol.writeI32(this.edition);
			protocol.writeFieldEnd();
		}
		if( this.language != null ) {
			protocol.writeFieldBegin(LANGUAGE_FIELD);
			protocol.writeString(this.language);
			protocol.writeFieldEnd();
		}
		{
			protocol.writeFieldBegin(SIZE_FIELD);
			protocol.writeI64(this.size);
			protocol.writeFieldEnd();
		}
		{
			protocol.writeFieldBegin(LAST_ACCESS_FIELD);
			protocol.writeI64(this.lastAccess);
			protocol.writeFieldEnd();
		}
		if( this.coverUrl != null ) {
			protocol.writeFieldBegin(COVER_URL_FIELD);
			protocol.writeString(this.coverUrl);
			protocol.writeFieldEnd();
		}
		if( this.thumbUrl != null ) {
			protocol.writeFieldBegin(THUMB_URL_FIELD);
			protocol.writeString(this.thumbUrl);
			protocol.writeFieldEnd();
		}
		if( this.sourceUrl != null ) {
			protocol.writeFieldBegin(SOURCE_URL_FIELD);
			protocol.writeString(this.sourceUrl);
			protocol.writeFieldEnd();
		}
		if( this.category != null ) {
			protocol.writeFieldBegin(CATEGORY_FIELD);
			protocol.writeString(this.category);
			protocol.writeFieldEnd();
		}
		if( this.tag != null ) {
			protocol.writeFieldBegin(TAG_FIELD);
			protocol.writeString(this.tag);
			protocol.writeFieldEnd();
		}
		if( this.label != null ) {
			protocol.writeFieldBegin(LABEL_FIELD);
			protocol.writeString(this.label);
			protocol.writeFieldEnd();
		}
		{
			protocol.writeFieldBegin(STATUS_FIELD);
			protocol.writeI32(this.status);
			protocol.writeFieldEnd();
		}
		if( this.note != null ) {
			protocol.writeFieldBegin(NOTE_FIELD);
			protocol.writeString(this.note);
			protocol.writeFieldEnd();
		}
		if( this.owner != null ) {
			protocol.writeFieldBegin(OWNER_FIELD);
			protocol.writeString(this.owner);
			protocol.writeFieldEnd();
		}
		if( this.region != null ) {
			protocol.writeFieldBegin(REGION_FIELD);
			protocol.writeString(this.region);
			protocol.writeFieldEnd();
		}
		if( this.host != null ) {
			protocol.writeFieldBegin(HOST_FIELD);
			protocol.writeString(this.host);
			protocol.writeFieldEnd();
		}
		{
			protocol.writeFieldBegin(PRIORITY_FIELD);
			protocol.writeI32(this.priority);
			protocol.writeFieldEnd();
		}
		{
			protocol.writeFieldBegin(LEVEL_FIELD);
			protocol.writeI32(this.level);
			protocol.writeFieldEnd();
		}
		if( this.comment != null ) {
			protocol.writeFieldBegin(COMMENT_FIELD);
			protocol.writeString(this.comment);
			protocol.writeFieldEnd();
		}
		if( this.email != null ) {
			protocol.writeFieldBegin(EMAIL_FIELD);
			protocol.writeString(this.email);
			protocol.writeFieldEnd();
		}
		if( this.phone != null ) {
			protocol.writeFieldBegin(PHONE_FIELD);
			protocol.writeString(this.phone);
			protocol.writeFieldEnd();
		}
		if( this.address != null ) {
			protocol.writeFieldBegin(ADDRESS_FIELD);
			protocol.writeString(this.address);
			protocol.writeFieldEnd();
		}
		if( this.city != null ) {
			protocol.writeFieldBegin(CITY_FIELD);
			protocol.writeString(this.city);
			protocol.writeFieldEnd();
		}
		if( this.country != null ) {
			protocol.writeFieldBegin(COUNTRY_FIELD);
			protocol.writeString(this.country);
			protocol.writeFieldEnd();
		}
		if( this.location != null ) {
			protocol.writeFieldBegin(LOCATION_FIELD);
			protocol.writeString(this.location);
			protocol.writeFieldEnd();
		}
		if( this.zone != null ) {
			protocol.writeFieldBegin(ZONE_FIELD);
			protocol.writeString(this.zone);
			protocol.writeFieldEnd();
		}
		if( this.channel != null ) {
			protocol.writeFieldBegin(CHANNEL_FIELD);
			protocol.writeString(this.channel);
			protocol.writeFieldEnd();
		}
		if( this.group != null ) {
			protocol.writeFieldBegin(GROUP_FIELD);
			protocol.writeString(this.group);
			protocol.writeFieldEnd();
		}
		if( this.shelf != null ) {
			protocol.writeFieldBegin(SHELF_FIELD);
			protocol.writeString(this.shelf);
			protocol.writeFieldEnd();
		}
		{
			// Written through writeDouble with no check, so NaN and infinities reach the protocol
			// as they are.
			protocol.writeFieldBegin(PRICE_FIELD);
			protocol.writeDouble(this.price);
			protocol.writeFieldEnd();
		}
		{
			protocol.writeFieldBegin(WEIGHT_FIELD);
			protocol.writeDouble(this.weight);
			protocol.writeFieldEnd();
		}
		if( this.brand != null ) {
			protocol.writeFieldBegin(BRAND_FIELD);
			protocol.writeString(this.brand);
			protocol.writeFieldEnd();
		}
		{
			protocol.writeFieldBegin(QUANTITY_FIELD);
			protocol.writeI32(this.quantity);
			protocol.writeFieldEnd();
		}
		if( this.color != null ) {
			protocol.writeFieldBegin(COLOR_FIELD);
			protocol.writeString(this.color);
			protocol.writeFieldEnd();
		}
		{
			protocol.writeFieldBegin(WIDTH_FIELD);
			protocol.writeI32(this.width);
			protocol.writeFieldEnd();
		}
		{
			protocol.writeFieldBegin(HEIGHT_FIELD);
			protocol.writeI32(this.height);
			protocol.writeFieldEnd();
		}
		{
			protocol.writeFieldBegin(DEPTH_FIELD);
			protocol.writeI32(this.depth);
			protocol.writeFieldEnd();
		}
		{
			protocol.writeFieldBegin(MARGIN_FIELD);
			protocol.writeI32(this.margin);
			protocol.writeFieldEnd();
		}
		{
			protocol.writeFieldBegin(OFFSET_FIELD);
			protocol.writeI32(this.offset);
			protocol.writeFieldEnd();
		}
		{
			protocol.writeFieldBegin(LIMIT_FIELD);
			protocol.writeI32(this.limit);
			protocol.writeFieldEnd();
		}
		{
			protocol.writeFieldBegin(COUNT_FIELD);
			protocol.writeI32(this.count);
			protocol.writeFieldEnd();
		}
		{
			protocol.writeFieldBegin(TOTAL_FIELD);
			protocol.writeI32(this.total);
			protocol.writeFieldEnd();
		}
		{
			protocol.writeFieldBegin(SCORE_FIELD);
			protocol.writeI32(this.score);
			protocol.writeFieldEnd();
		}
		{
			protocol.writeFieldBegin(SEQUENCE_FIELD);
			protocol.writeI32(this.sequence);
			protocol.writeFieldEnd();
		}
		{
			protocol.writeFieldBegin(REVISION_FIELD);
			protocol.writeI32(this.revision);
			protocol.writeFieldEnd();
		}
		if( this.digest != null ) {
			protocol.writeFieldBegin(DIGEST_FIELD);
			protocol.writeString(this.digest);
			protocol.writeFieldEnd();
		}
		if( this.signature != null ) {
			protocol.writeFieldBegin(SIGNATURE_FIELD);
			protocol.writeString(this.signature);
			protocol.writeFieldEnd();
		}
		if( this.version != null ) {
			protocol.writeFieldBegin(VERSION_FIELD);
			protocol.writeString(this.version);
			protocol.writeFieldEnd();
		}
		// The only numeric field gated on its slot: a record built without setRank, read or
		// readJson writes no id 191.
		if( isRankPresent() ) {
			protocol.writeFieldBegin(RANK_FIELD);
			protocol.writeI32(this.rank);
			protocol.writeFieldEnd();
		}
		if( this.code != null ) {
			protocol.writeFieldBegin(CODE_FIELD);
			protocol.writeString(this.code);
			protocol.writeFieldEnd();
		}
		{
			// Flags is the highest id, so it is the last field before the stop marker.
			protocol.writeFieldBegin(FLAGS_FIELD);
			protocol.writeI32(this.flags);
			protocol.writeFieldEnd();
		}
		// Closes the field sequence; without it a reader's loop would not reach its end-of-struct
		// case.
		protocol.writeFieldStop();
		protocol.writeStructEnd();
	}

	/**
	 * Builds the JSON with the same inclusion rules as write: numbers other than rank always,
	 * strings and entries only when non-null. Exceptions from put or from nested entries are
	 * rethrown as ProtocolException.
	 */
	@Override
	public void writeJson(JSONObject json) throws ProtocolException {
		// As in write, validate runs before the first key is put.
		validate();
		try {
			// Stored as a long, which optLong in readJson reads back unchanged.
			json.put(TIMESTAMP_FIELD.getValue(), this.timestamp);
			if( this.entries != null ) {
				// A new array is built on each call and each element is written into its own fresh
				// JSONObject, so the result never shares objects with an earlier call.
				JSONArray jsonArray = new JSONArray();
				Enumeration elements = this.entries.elements();
				while( elements.hasMoreElements() ) {
					ItemDetails value = (ItemDetails) elements.nextElement();
					JSONObject jsonObject = new JSONObject();
					value.writeJson(jsonObject);
					jsonArray.put(jsonObject);
				}
				// Put only after every element is done; an exception from an element's writeJson
				// leaves this key out.
				json.put(ENTRIES_FIELD.getValue(), jsonArray);
			}
			if( this.name != null ) {
				json.put(NAME_FIELD.getValue(), this.name);
			}
			if( this.author != null ) {
				json.put(AUTHOR_FIELD.getValue(), this.author);
			}
			if( this.summary != null ) {
				json.put(SUMMARY_FIELD.getValue(), this.summary);
			}
			json.put(RATING_FIELD.getValue(), this.rating);
			if( this.genre != null ) {
				json.put(GENRE_FIELD.getValue(), this.genre);
			}
			json.put(PAGES_FIELD.getValue(), this.pages);
			if( this.isbn != null ) {
				json.put(ISBN_FIELD.getValue(), this.isbn);
			}
			json.put(CREATED_AT_FIELD.getValue(), this.createdAt);
			json.put(UPDATED_AT_FIELD.getValue(), this.updatedAt);
			if( this.publisher != null ) {
				json.put(PUBLISHER_FIELD.getValue(), this.publisher);
			}
			json.put(EDITION_FIELD.getValue(), this.edition);
			if( this.language != null ) {
				json.put(LANGUAGE_FIELD.getValue(), this.language);
			}
			json.put(SIZE_FIELD.getValue(), this.size);
			json.put(LAST_ACCESS_FIELD.getValue(), this.lastAccess);
			if( this.coverUrl != null ) {
				json.put(COVER_URL_FIELD.getValue(), this.coverUrl);
			}
			if( this.thumbUrl != null ) {
				json.put(THUMB_URL_FIELD.getValue(), this.thumbUrl);
			}
			if( this.sourceUrl != null ) {
				json.put(SOURCE_URL_FIELD.getValue(), this.sourceUrl);
			}
			if( this.category != null ) {
				json.put(CATEGORY_FIELD.getValue(), this.category);
			}
			if( this.tag != null ) {
				json.put(TAG_FIELD.getValue(), this.tag);
			}
			if( this.label != null ) {
				json.put(LABEL_FIELD.getValue(), this.label);
			}
			json.put(STATUS_FIELD.getValue(), this.status);
			if( this.note != null ) {
				json.put(NOTE_FIELD.getValue(), this.note);
			}
			if( this.owner != null ) {
				json.put(OWNER_FIELD.getValue(), this.owner);
			}
			if( this.region != null ) {
				json.put(REGION_FIELD.getValue(), this.region);
			}
			if( this.host != null ) {
				json.put(HOST_FIELD.getValue(), this.host);
			}
			json.put(PRIORITY_FIELD.getValue(), this.priority);
			json.put(LEVEL_FIELD.getValue(), this.level);
			if( this.comment != null ) {
				json.put(COMMENT_FIELD.getValue(), this.comment);
			}
			if( this.email != null ) {
				json.put(EMAIL_FIELD.getValue(), this.email);
			}
			if( this.phone != null ) {
				json.put(PHONE_FIELD.getValue(), this.phone);
			}
			if( this.address != null ) {
				json.put(ADDRESS_FIELD.getValue(), this.address);
			}
			if( this.city != null ) {
				json.put(CITY_FIELD.getValue(), this.city);
			}
			if( this.country != null ) {
				json.put(COUNTRY_FIELD.getValue(), this.country);
			}
			if( this.location != null ) {
				json.put(LOCATION_FIELD.getValue(), this.location);
			}
			if( this.zone != null ) {
				json.put(ZONE_FIELD.getValue(), this.zone);
			}
			if( this.channel != null ) {
				json.put(CHANNEL_FIELD.getValue(), this.channel);
			}
			if( this.group != null ) {
				json.put(GROUP_FIELD.getValue(), this.group);
			}
			if( this.shelf != null ) {
				json.put(SHELF_FIELD.getValue(), this.shelf);
			}
			{
				// org.json rejects a non-finite double in put, so a NaN or infinite price raises
				// an exception here that the catch rewraps as ProtocolException; keys put earlier
				// remain in json.
				json.put(PRICE_FIELD.getValue(), this.price);
			}
			// Same non-finite rule as price; weight from an unparsable JSON value is NaN and fails
			// here.
			json.put(WEIGHT_FIELD.getValue(), this.weight);
			if( this.brand != null ) {
				json.put(BRAND_FIELD.getValue(), this.brand);
			}
			json.put(QUANTITY_FIELD.getValue(), this.quantity);
			if( this.color != null ) {
				json.put(COLOR_FIELD.getValue(), this.color);
			}
			json.put(WIDTH_FIELD.getValue(), this.width);
			json.put(HEIGHT_FIELD.getValue(), this.height);
			json.put(DEPTH_FIELD.getValue(), this.depth);
			json.put(MARGIN_FIELD.getValue(), this.margin);
			json.put(OFFSET_FIELD.getValue(), this.offset);
			json.put(LIMIT_FIELD.getValue(), this.limit);
			json.put(COUNT_FIELD.getValue(), this.count);
			json.put(TOTAL_FIELD.getValue(), this.total);
			json.put(SCORE_FIELD.getValue(), this.score);
			json.put(SEQUENCE_FIELD.getValue(), this.sequence);
			// Like the other ints, revision is written whether or not slot 25 is set.
			json.put(REVISION_FIELD.getValue(), this.revision);
			if( this.digest != null ) {
				json.put(DIGEST_FIELD.getValue(), this.digest);
			}
			if( this.signature != null ) {
				json.put(SIGNATURE_FIELD.getValue(), this.signature);
			}
			if( this.version != null ) {
				json.put(VERSION_FIELD.getValue(), this.version);
			}
			// Same rank rule as in write: the key is emitted only when setRank, read or
			// readJson raised the flag.
			if( isRankPresent() ) {
				json.put(RANK_FIELD.getValue(), this.rank);
			}
			if( this.code != null ) {
				json.put(CODE_FIELD.getValue(), this.code);
			}
			// Flags, like every numeric field except rank, is put regardless of its slot.
			json.put(FLAGS_FIELD.getValue(), this.flags);
		} catch( Exception ex ) {
			// Any exception from put or from a nested writeJson ends the method here, and json
			// keeps the keys put before the failure.
			throw new ProtocolException(ex);
		}
	}

}
