/*
 * Holds one record of 33 values (strings, ints and longs) and converts it to and from two forms: a
 * binary stream of tagged fields through Protocol, and a JSONObject keyed by each SecureField's
 * getValue() string. Each SecureField constant pairs that key string with a type code and a
 * numeric field id. write, writeJson and readJson walk the 33 fields in id order, and read
 * dispatches on the id of each field it meets. String values count as present when non-null, while
 * the 14 int and long values are always emitted and have set flags that their setters and both
 * readers turn on. isEqualTo compares presence and value for strings and plain values for numbers,
 * and equals delegates to it.
 */
package gov.lorrivel;

import org.json.JSONObject;

/**
 * The JsonSerializable overrides below (write, read, writeJson, readJson) must all agree on the
 * same field ids, type codes and key strings, so adding a field means touching each of them, plus
 * isEqualTo, a setter and, for a number, a slot in fieldSet.
 */
public class CacheEntry implements JsonSerializable {

	// Field type codes: 8 = int, 10 = long, 11 = string.
	private final static StructDesc structDesc = new StructDesc("");
	/**
	 * Each descriptor carries a key string, a type code from the list above and a field id. The
	 * ids run from 1 to 33 and must equal the case labels in read, and the type code must equal
	 * the one read expects for that id, or read will skip the value as a mismatch. The same key
	 * string, taken from getValue(), is the property name in readJson and writeJson.
	 */
	public final static SecureField nameField      = new SecureField("4EC6719BC482018F6AB6E4973C0C15C3", (byte) 11, (short)1, SecureCodec.getInstance());
	public final static SecureField countField     = new SecureField("9E30150B2BADC703AC573FE8D8980BEE", (byte) 8, (short)2, SecureCodec.getInstance());
	public final static SecureField typeField    = new SecureField("86A97DE184D5C0AB3564A7B52BFF3968", (byte) 11, (short)3, SecureCodec.getInstance());
	public final static SecureField urlField    = new SecureField("9D82FFE0D8CAE12E21AB03C6B106CCF4", (byte) 11, (short)4, SecureCodec.getInstance());
	public final static SecureField createdAtField    = new SecureField("B505F354AD49561EE15C004DE959972B", (byte) 10, (short)5, SecureCodec.getInstance());
	public final static SecureField updatedAtField    = new SecureField("0567675926D02C8DCC9074BA13446C36", (byte) 10, (short)6, SecureCodec.getInstance());
	public final static SecureField hostField    = new SecureField("66F13CF646EC05B6570434F39F4D104D", (byte) 11, (short)7, SecureCodec.getInstance());
	public final static SecureField pathField    = new SecureField("646DA6EEF21600C5CFBE8C97A6D87A71", (byte) 11, (short)8, SecureCodec.getInstance());
	public final static SecureField queryField    = new SecureField("398E3A5E865FF2E96FA884A7D9354DB5952CA20A84B2DDF639FBA7AD6AA348F2", (byte) 11, (short)9, SecureCodec.getInstance());
	public final static SecureField referrerField    = new SecureField("95B9113FFC4CF4D89441D6A246C84B19", (byte) 11, (short)10, SecureCodec.getInstance());
	public final static SecureField sizeField    = new SecureField("130E859708393D33E1D379C3F96F82E5", (byte) 10, (short)11, SecureCodec.getInstance());
	public final static SecureField etagField    = new SecureField("D3729D9D66AF345758E477D313F28AA7", (byte) 11, (short)12, SecureCodec.getInstance());
	public final static SecureField expiresField    = new SecureField("24F8EAA11EA12B3B8DC04ED1985CE7D0", (byte) 10, (short)13, SecureCodec.getInstance());
	public final static SecureField modifiedField    = new SecureField("2C04401B3834670E4412CAC4BBF80CFA", (byte) 10, (short)14, SecureCodec.getInstance());
	public final static SecureField accessedField    = new SecureField("F69DE81CC99A3800B889D925FE90A33F", (byte) 10, (short)15, SecureCodec.getInstance());
	public final static SecureField mimeTypeField    = new SecureField("5548BD548CDBA5155B48614C03FA8137", (byte) 11, (short)16, SecureCodec.getInstance());
	public final static SecureField encodingField    = new SecureField("289FF376C9B6A55C5EF8F36B2224542C", (byte) 11, (short)17, SecureCodec.getInstance());
	public final static SecureField statusField    = new SecureField("E619A0EEBBE36BEE5743B5BF21D4C528", (byte) 8, (short)18, SecureCodec.getInstance());
	public final static SecureField labelField    = new SecureField("6F2E6A87CB33E0832AF72BB343566417", (byte) 11, (short)19, SecureCodec.getInstance());
	public final static SecureField descriptionField    = new SecureField("EE3DEA0476CB24979BCD102C23C5E5B7", (byte) 11, (short)20, SecureCodec.getInstance());
	public final static SecureField priorityField    = new SecureField("4B41B8933F14F7D6C0708AE8B6EA502C", (byte) 8, (short)21, SecureCodec.getInstance());
	public final static SecureField checksumField    = new SecureField("89D55E3F2D281864CE5EE5CAF56CC223", (byte) 11, (short)22, SecureCodec.getInstance());
	public final static SecureField flagsField    = new SecureField("17D91119E8D8D7FFAE24C1B97C9CDBB1", (byte) 8, (short)23, SecureCodec.getInstance());
	public final static SecureField ownerField    = new SecureField("F89A2EAF8A3EDEC64B997A6D11E7195D", (byte) 11, (short)24, SecureCodec.getInstance());
	public final static SecureField regionField    = new SecureField("39167F2489E6833EF0114379635DFBAB8F5E0E2462819B729E2F683F2D19D7E6", (byte) 11, (short)25, SecureCodec.getInstance());
	public final static SecureField versionField    = new SecureField("EFA799923E9EB93E865F5B7B6BE60A63", (byte) 8, (short)26, SecureCodec.getInstance());
	public final static SecureField tokenField    = new SecureField("8789BDA8FAD046E07F45413849239AF3", (byte) 11, (short)27, SecureCodec.getInstance());
	public final static SecureField deadlineField    = new SecureField("EB23DC29E5D1D86C4940C224DA0071AE", (byte) 10, (short)28, SecureCodec.getInstance());
	public final static SecureField digestField    = new SecureField("66BB721C9B2A20A2599F1F28D549A200", (byte) 11, (short)29, SecureCodec.getInstance());
	public final static SecureField retriesField    = new SecureField("DDF456F7D75C96E6D8B0CFE170A2DC6A", (byte) 8, (short)30, SecureCodec.getInstance());
	public final static SecureField aliasField    = new SecureField("EF59739AA028A4BC4562866DDE836924", (byte) 11, (short)31, SecureCodec.getInstance());
	public final static SecureField levelField    = new SecureField("BF6C5D868C50C42F20CEB96D56E32EE0", (byte) 8, (short)32, SecureCodec.getInstance());
	public final static SecureField noteField    = new SecureField("202BB63E6D5B1D78C8E391E4254A7712", (byte) 11, (short)33, SecureCodec.getInstance());


	/**
	 * String fields use null for absent. The hasX methods test for null, write and writeJson leave
	 * out null ones, and isEqualTo treats two nulls as equal and a null against a value as
	 * unequal.
	 */
	private String name;
	/**
	 * Numeric fields have no null state. An unset one holds the Java default 0, and whether it was
	 * given a value is recorded only in the fieldSet flag for that field.
	 */
	private int count;
	private String type;
	private String url;
    private long createdAt;
	private long updatedAt;
	private String host;
	private String path;
	private String query;
	private String referrer;
	private long size;
	private String etag;
    private long expires;
	private long modified;
    private long accessed;
	private String mimeType;
	private String encoding;
	private int status;
	private String label;
	private String description;
	private int priority;
	private String checksum;
    private int flags;
	private String owner;
	private String region;
    private int version;
	private String token;
	private long deadline;
	private String digest;
	private int retries;
	private String alias;
	private int level;
	private String note;

	// "is set" flags of the primitive fields
	private boolean[] fieldSet = new boolean[14];


	/**
	 * Returns false for null. Otherwise it builds one check per field and requires all 33 to pass,
	 * so a single differing field makes the entries unequal. Every check is evaluated even after
	 * one fails. The result depends only on field values and never on fieldSet.
	 */
	public boolean isEqualTo(CacheEntry o) {
		if (o == null) return false;
        // Strings match when both are absent or both are present and equal by String.equals. For
        // example, name null on both sides passes, while null against "" fails because "" still
        // counts as present.
        boolean nameCheck = (!this.hasName() && !o.hasName()) || (this.hasName() && o.hasName() && this.name.equals(o.name));
        // Numbers are compared by value alone, so an entry whose count was never set (0, flag off)
        // equals one where setCount(0) was called (0, flag on).
        boolean countCheck = this.count == o.count;
        boolean typeCheck = (!this.hasType() && !o.hasType()) || (this.hasType() && o.hasType() && this.type.equals(o.type));
        boolean urlCheck = (!this.hasUrl() && !o.hasUrl()) || (this.hasUrl() && o.hasUrl() && this.url.equals(o.url));
        boolean createdAtCheck = this.createdAt == o.createdAt;
        boolean updatedAtCheck = this.updatedAt == o.updatedAt;
        boolean hostCheck = (!this.hasHost() && !o.hasHost()) || (this.hasHost() && o.hasHost() && this.host.equals(o.host));
        boolean pathCheck = (!this.hasPath() && !o.hasPath()) || (this.hasPath() && o.hasPath() && this.path.equals(o.path));
        boolean queryCheck = (!this.hasQuery() && !o.hasQuery()) || (this.hasQuery() && o.hasQuery() && this.query.equals(o.query));
		boolean referrerCheck = (!this.hasReferrer() && !o.hasReferrer()) || (this.hasReferrer() && o.hasReferrer() && this.referrer.equals(o.referrer));
        boolean sizeCheck = this.size == o.size;
		boolean etagCheck = (!this.hasEtag() && !o.hasEtag()) || (this.hasEtag() && o.hasEtag() && this.etag.equals(o.etag));
        boolean expiresCheck = this.expires == o.expires;
        boolean modifiedCheck = this.modified == o.modified;
        boolean accessedCheck = this.accessed == o.accessed;
		boolean mimeTypeCheck = (!this.hasMimeType() && !o.hasMimeType()) || (this.hasMimeType() && o.hasMimeType() && this.mimeType.equals(o.mimeType));
		boolean encodingCheck = (!this.hasEncoding() && !o.hasEncoding()) || (this.hasEncoding() && o.hasEncoding() && this.encoding.equals(o.encoding));
        boolean statusCheck = this.status == o.status;
		boolean labelCheck = (!this.hasLabel() && !o.hasLabel()) || (this.hasLabel() && o.hasLabel() && this.label.equals(o.label));
		boolean descriptionCheck = (!this.hasDescription() && !o.hasDescription()) || (this.hasDescription() && o.hasDescription() && this.description.equals(o.description));
        boolean priorityCheck = this.priority == o.priority;
		boolean checksumCheck = (!this.hasChecksum() && !o.hasChecksum()) || (this.hasChecksum() && o.hasChecksum() && this.checksum.equals(o.checksum));
        boolean flagsCheck = this.flags == o.flags;
		boolean ownerCheck = (!this.hasOwner() && !o.hasOwner()) || (this.hasOwner() && o.hasOwner() && this.owner.equals(o.owner));
		boolean regionCheck = (!this.hasRegion() && !o.hasRegion()) || (this.hasRegion() && o.hasRegion() && this.region.equals(o.region));
        boolean versionCheck = this.version == o.version;
		boolean tokenCheck = (!this.hasToken() && !o.hasToken()) || (this.hasToken() && o.hasToken() && this.token.equals(o.token));
        boolean deadlineCheck = this.deadline == o.deadline;
		boolean digestCheck = (!this.hasDigest() && !o.hasDigest()) || (this.hasDigest() && o.hasDigest() && this.digest.equals(o.digest));
        boolean retriesCheck = this.retries == o.retries;
		boolean aliasCheck = (!this.hasAlias() && !o.hasAlias()) || (this.hasAlias() && o.hasAlias() && this.alias.equals(o.alias));
        boolean levelCheck = this.level == o.level;
		boolean noteCheck = (!this.hasNote() && !o.hasNote()) || (this.hasNote() && o.hasNote() && this.note.equals(o.note));



        // The && chain folds the precomputed checks, in the same id order used by write and
        // readJson.
        return nameCheck &&
                countCheck &&
                typeCheck &&
                urlCheck &&
                createdAtCheck &&
                updatedAtCheck &&
                hostCheck &&
                pathCheck &&
                queryCheck &&
                referrerCheck &&
                sizeCheck &&
                etagCheck &&
                expiresCheck &&
                modifiedCheck &&
                accessedCheck &&
                mimeTypeCheck &&
                encodingCheck &&
                statusCheck &&
                labelCheck &&
                descriptionCheck &&
                priorityCheck &&
                checksumCheck &&
                flagsCheck &&
                ownerCheck &&
                regionCheck &&
                versionCheck &&
                tokenCheck &&
                deadlineCheck &&
                digestCheck &&
                retriesCheck &&
                aliasCheck &&
                levelCheck &&
                noteCheck;
    }

	
	@Override
	
	public boolean equals(Object o) {
		// An argument that is not a CacheEntry, including null, is unequal. An instance of a
		// subclass passes the instanceof test and is compared field by field through isEqualTo.
		if (o == null) return false;
		if (o instanceof CacheEntry) {
			return isEqualTo((CacheEntry)o);
		}
		return false;
	}
	
	@Override
	
	public int hashCode() {
		// A single constant for every instance, so any two entries that equals reports as equal
		// always share a hash code, as the equals contract requires.
		return 0;
	}
	
	

	/**
	 * Emits a struct: for each of the 33 fields a begin marker built from its descriptor, the
	 * value in the width named by its type code, and an end marker, then the stop marker. Strings
	 * are written only when non-null, and numbers are written always. The fieldSet flags are not
	 * consulted, so an unset count goes out as 0.
	 */
	@Override
	public void write(Protocol oprot) throws ProtocolException {
		reset();
		oprot.writeStructBegin(structDesc);
		// Skipping a null string means the receiving read never hits case 1, so its name keeps
		// whatever value it held before reading.
		if (this.name != null) {
            oprot.writeFieldBegin(nameField);
			oprot.writeString(this.name);
			oprot.writeFieldEnd();
		}
        // Written even when never set. For example, an entry built with only setName("a") still
        // sends count 0, and the reader's case 2 then turns on its count flag, so after the round
        // trip the count flag is on although the sender's was off.
        oprot.writeFieldBegin(countField);
        oprot.writeI32(this.count);
        oprot.writeFieldEnd();
		if (this.type != null) {
            oprot.writeFieldBegin(typeField);
			oprot.writeString(this.type);
			oprot.writeFieldEnd();
		}
        if (this.url != null) {
            oprot.writeFieldBegin(urlField);
            oprot.writeString(this.url);
            oprot.writeFieldEnd();
        }
        // createdAt and updatedAt are longs, so writeI64 is used, matching type code 10 on their
        // descriptors and the type 10 test in read.
        oprot.writeFieldBegin(createdAtField);
        oprot.writeI64(this.createdAt);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(updatedAtField);
        oprot.writeI64(this.updatedAt);
        oprot.writeFieldEnd();
        if (this.host != null) {
            oprot.writeFieldBegin(hostField);
            oprot.writeString(this.host);
            oprot.writeFieldEnd();
        }
        if (this.path != null) {
            oprot.writeFieldBegin(pathField);
            oprot.writeString(this.path);
            oprot.writeFieldEnd();
        }
        if (this.query != null) {
            oprot.writeFieldBegin(queryField);
            oprot.writeString(this.query);
            oprot.writeFieldEnd();
        }
		if (this.referrer != null) {
            oprot.writeFieldBegin(referrerField);
			oprot.writeString(this.referrer);
			oprot.writeFieldEnd();
		}
        // size is unconditional like every numeric field, which places a zero value in the stream
        // between the referrer and etag fields.
        oprot.writeFieldBegin(sizeField);
        oprot.writeI64(this.size);
        oprot.writeFieldEnd();
        if (this.etag != null) {
            oprot.writeFieldBegin(etagField);
            oprot.writeString(this.etag);
			oprot.writeFieldEnd();
		}
        // expires, modified and accessed follow one another as ids 13, 14 and 15, each a 64-bit
        // value.
        oprot.writeFieldBegin(expiresField);
        oprot.writeI64(this.expires);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(modifiedField);
        oprot.writeI64(this.modified);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(accessedField);
        oprot.writeI64(this.accessed);
        oprot.writeFieldEnd();
		if (this.mimeType != null) {
            oprot.writeFieldBegin(mimeTypeField);
			oprot.writeString(this.mimeType);
			oprot.writeFieldEnd();
		}
		if (this.encoding != null) {
			oprot.writeFieldBegin(encodingField);
			oprot.writeString(this.encoding);
			oprot.writeFieldEnd();
		}
        // status, priority, flags, version, retries and level are 32-bit ints written with
        // writeI32, matching type code 8.
        oprot.writeFieldBegin(statusField);
        oprot.writeI32(this.status);
        oprot.writeFieldEnd();
		if (this.label != null) {
			oprot.writeFieldBegin(labelField);
			oprot.writeString(this.label);
			oprot.writeFieldEnd();
		}
		if (this.description != null) {
			oprot.writeFieldBegin(descriptionField);
			oprot.writeString(this.description);
			oprot.writeFieldEnd();
		}
        oprot.writeFieldBegin(priorityField);
        oprot.writeI32(this.priority);
        oprot.writeFieldEnd();
		if (this.checksum != null) {
			oprot.writeFieldBegin(checksumField);
			oprot.writeString(this.checksum);
			oprot.writeFieldEnd();
		}
        oprot.writeFieldBegin(flagsField);
        oprot.writeI32(this.flags);
        oprot.writeFieldEnd();
		// owner and region are written when non-null, the same as the other strings, so they reach
		// the stream only when read or readJson filled them in.
		if (this.owner != null) {
			oprot.writeFieldBegin(ownerField);
			oprot.writeString(this.owner);
			oprot.writeFieldEnd();
		}
		if (this.region != null) {
			oprot.writeFieldBegin(regionField);
			oprot.writeString(this.region);
			oprot.writeFieldEnd();
		}
        oprot.writeFieldBegin(versionField);
        oprot.writeI32(this.version);
        oprot.writeFieldEnd();
		if (this.token != null) {
			oprot.writeFieldBegin(tokenField);
			oprot.writeString(this.token);
			oprot.writeFieldEnd();
		}
        oprot.writeFieldBegin(deadlineField);
        oprot.writeI64(this.deadline);
        oprot.writeFieldEnd();
		if (this.digest != null) {
			oprot.writeFieldBegin(digestField);
			oprot.writeString(this.digest);
			oprot.writeFieldEnd();
		}
        oprot.writeFieldBegin(retriesField);
        oprot.writeI32(this.retries);
        oprot.writeFieldEnd();
		if (this.alias != null) {
			oprot.writeFieldBegin(aliasField);
			oprot.writeString(this.alias);
			oprot.writeFieldEnd();
		}
        oprot.writeFieldBegin(levelField);
        oprot.writeI32(this.level);
        oprot.writeFieldEnd();
		if (note != null) {
			oprot.writeFieldBegin(noteField);
			oprot.writeString(this.note);
			oprot.writeFieldEnd();
		}

		// The stop marker is what read sees as a field of type 0, and it ends read's loop. Without
		// it a reader would keep requesting fields past the struct.
		oprot.writeFieldStop();
		oprot.writeStructEnd();
	}
	
	/**
	 * Stores the argument as given, so setName(null) makes hasName false and drops the name from
	 * write and writeJson.
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	public boolean hasName() {
		return this.name != null;
	}


    /**
     * Every numeric setter stores the value and then turns on its own fieldSet slot (count uses
     * slot 0). Nothing in the setters turns a flag back off; only the setXSet methods with false
     * do that.
     */
    public void setCount(int count) {
        this.count = count;
        setCountSet(true);
    }
    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
        setCreatedAtSet(true);
    }
    /**
     * Like the other string setters, this keeps no flag, because presence is taken from the field
     * being non-null.
     */
    public void setType(String type) {
        this.type = type;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    /**
     * Marks slot 2. createdAt uses slot 1, so the slot order follows field ids, not the order of
     * the setters in this class.
     */
    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
        setUpdatedAtSet(true);
    }
    public void setHost(String host) {
        this.host = host;
    }
    public void setPath(String path) {
        this.path = path;
    }
    public void setQuery(String query) {
        this.query = query;
    }
	public void setReferrer(String referrer) {
		this.referrer = referrer;
	}
	/**
	 * size is a long and is flagged in slot 3.
	 */
	public void setSize(long size) {
		this.size = size;
        setSizeSet(true);
	}
	public void setEtag(String etag) {
		this.etag = etag;
	}
    /**
     * expires, modified and accessed mark slots 4, 5 and 6.
     */
    public void setExpires(long expires) {
        this.expires = expires;
        setExpiresSet(true);
    }
    public void setModified(long modified) {
        this.modified = modified;
        setModifiedSet(true);
    }
    public void setAccessed(long accessed) {
        this.accessed = accessed;
        setAccessedSet(true);
    }
	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }
    /**
     * status marks slot 7 and priority, below, marks slot 8.
     */
    public void setStatus(int status) {
        this.status = status;
        setStatusSet(true);
    }
    public void setLabel(String label) {
        this.label = label;
    }

	public void setDescription(String description) {
		this.description = description;
	}

    public void setPriority(int priority) {
        this.priority = priority;
        setPrioritySet(true);
    }
    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    /**
     * flags stores a plain int in slot 9's field. The value itself is never split or masked here.
     */
    public void setFlags(int flags) {
        this.flags = flags;
        setFlagsSet(true);
    }
    public void setVersion(int version) {
        this.version = version;
        setVersionSet(true);
    }

    public void setToken(String token) {
        this.token = token;
    }
    /**
     * deadline is the last long field, id 28, flagged in slot 11.
     */
    public void setDeadline(long deadline) {
        this.deadline = deadline;
        setDeadlineSet(true);
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }
    /**
     * retries and level mark slots 12 and 13, the last of the 14 slots.
     */
    public void setRetries(int retries) {
        this.retries = retries;
        setRetriesSet(true);
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }
    public void setLevel(int level) {
        this.level = level;
        setLevelSet(true);
    }


    /**
     * The last string setter. Passing null removes the note from both outputs because write and
     * writeJson test it for null.
     */
    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Each has method reports only non-null. An empty string counts as present, so "" is written,
     * and compared with String.equals.
     */
    public boolean hasType() {
        return this.type != null;
    }
    public boolean hasUrl() {
        return this.url != null;
    }
    public boolean hasHost() {
        return this.host != null;
    }
    public boolean hasPath() {
        return this.path != null;
    }
    public boolean hasQuery() {
        return this.query != null;
    }
	public boolean hasReferrer() {
		return this.referrer != null;
	}
	public boolean hasEtag() {
		return this.etag != null;
	}
	public boolean hasMimeType() {
		return this.mimeType != null;
	}
	public boolean hasEncoding() {
		return this.encoding != null;
	}
	public boolean hasLabel() {
		return this.label != null;
	}
	public boolean hasDescription() {
		return this.description != null;
	}
	public boolean hasChecksum() {
		return this.checksum != null;
	}
	public boolean hasOwner() {
		return this.owner != null;
	}
	public boolean hasRegion() {
		return this.region != null;
	}
	public boolean hasToken() {
		return this.token != null;
	}
	public boolean hasDigest() {
		return this.digest != null;
	}
	public boolean hasAlias() {
		return this.alias != null;
	}

    public boolean hasNote() {
        return this.note != null;
    }



    /**
     * fieldSet slots by index: 0 count, 1 createdAt, 2 updatedAt, 3 size, 4 expires, 5 modified, 6
     * accessed, 7 status, 8 priority, 9 flags, 10 version, 11 deadline, 12 retries, 13 level. An
     * index past 13 would throw ArrayIndexOutOfBoundsException, since the array holds 14 entries.
     */
    public void setCountSet(boolean b) {
        this.fieldSet[0] = b;
    }
    public void setCreatedAtSet(boolean b) {
        this.fieldSet[1] = b;
    }
    public void setUpdatedAtSet(boolean b) {
        this.fieldSet[2] = b;
    }
	public void setSizeSet(boolean b) {
		this.fieldSet[3] = b;
	}
	public void setExpiresSet(boolean b) {
		this.fieldSet[4] = b;
	}
    public void setModifiedSet(boolean b) {
        this.fieldSet[5] = b;
    }
    public void setAccessedSet(boolean b) {
        this.fieldSet[6] = b;
    }

    public void setStatusSet(boolean b) {
        this.fieldSet[7] = b;
    }
    public void setPrioritySet(boolean b) {
        this.fieldSet[8] = b;
    }
    public void setFlagsSet(boolean b) {
        this.fieldSet[9] = b;
    }
    public void setVersionSet(boolean b) {
        this.fieldSet[10] = b;
    }
    public void setDeadlineSet(boolean b) {
        this.fieldSet[11] = b;
    }
    public void setRetriesSet(boolean b) {
        this.fieldSet[12] = b;
    }

    public void setLevelSet(boolean b) {
        this.fieldSet[13] = b;
    }





	public void reset() {
	}

    /**
     * Reads each field only if its key is present in json, so fields with missing keys are not
     * assigned. Numeric fields found in the object also get their fieldSet flag turned on, as read
     * does. Any exception inside, including the NullPointerException from a null json, is rethrown
     * wrapped in a ProtocolException.
     */
    @Override
    public void readJson(JSONObject json) throws ProtocolException {
        reset();
        try {
            // json.has tests for the key first because optString would otherwise return a default
            // for a missing key, and the field would stop looking absent.
            if (json.has(nameField.getValue())) {
                this.name = json.optString(nameField.getValue());
            }
            // optInt and optLong fall back to 0 instead of throwing when the value cannot be read
            // as a number, and the flag is still turned on. For example, a count key holding "abc"
            // leaves count 0 with slot 0 on.
            if (json.has(countField.getValue())) {
                this.count = json.optInt(countField.getValue());
                this.setCountSet(true);
            }
            if (json.has(typeField.getValue())) {
                this.type = json.optString(typeField.getValue());
            }
            if (json.has(urlField.getValue())) {
                this.url = json.optString(urlField.getValue());
            }
            // Longs come through optLong, so a JSON number beyond the int range keeps its full
            // value.
            if (json.has(createdAtField.getValue())) {
                this.createdAt = json.optLong(createdAtField.getValue());
                this.setCreatedAtSet(true);
            }
            if (json.has(updatedAtField.getValue())) {
                this.updatedAt = json.optLong(updatedAtField.getValue());
                this.setUpdatedAtSet(true);
            }
            if (json.has(hostField.getValue())) {
                this.host = json.optString(hostField.getValue());
            }
            if (json.has(pathField.getValue())) {
                this.path = json.optString(pathField.getValue());
            }
            if (json.has(queryField.getValue())) {
                this.query = json.optString(queryField.getValue());
            }
            if (json.has(referrerField.getValue())) {
                this.referrer = json.optString(referrerField.getValue());
            }
            // A key present here turns on slot 3 whatever its value, so a zero size read from JSON
            // counts as set while an absent one does not.
            if (json.has(sizeField.getValue())) {
                this.size = json.optLong(sizeField.getValue());
				this.setSizeSet(true);
            }
            if (json.has(etagField.getValue())) {
                this.etag = json.optString(etagField.getValue());
            }
            if (json.has(expiresField.getValue())) {
                this.expires = json.optLong(expiresField.getValue());
                this.setExpiresSet(true);
            }
            if (json.has(modifiedField.getValue())) {
                this.modified = json.optLong(modifiedField.getValue());
                this.setModifiedSet(true);
            }
            if (json.has(accessedField.getValue())) {
                this.accessed = json.optLong(accessedField.getValue());
                this.setAccessedSet(true);
            }
            if (json.has(mimeTypeField.getValue())) {
                this.mimeType = json.optString(mimeTypeField.getValue());
            }
            if (json.has(encodingField.getValue())) {
                this.encoding = json.optString(encodingField.getValue());
            }
            // status is read as an int and, like every numeric key found, flags its slot (7).
            if (json.has(statusField.getValue())) {
                this.status = json.optInt(statusField.getValue());
                this.setStatusSet(true);
            }
            if (json.has(labelField.getValue())) {
                this.label = json.optString(labelField.getValue());
            }
            if (json.has(descriptionField.getValue())) {
                this.description = json.optString(descriptionField.getValue());
            }
            if (json.has(priorityField.getValue())) {
                this.priority = json.optInt(priorityField.getValue());
                this.setPrioritySet(true);
            }
            if (json.has(checksumField.getValue())) {
                this.checksum = json.optString(checksumField.getValue());
            }
            if (json.has(flagsField.getValue())) {
                this.flags = json.optInt(flagsField.getValue());
                this.setFlagsSet(true);
            }
            if (json.has(ownerField.getValue())) {
                this.owner = json.optString(ownerField.getValue());
            }
            // region uses the longer of the key strings, but it is looked up the same way, by the
            // exact text that getValue() returns.
            if (json.has(regionField.getValue())) {
                this.region = json.optString(regionField.getValue());
            }
            if (json.has(versionField.getValue())) {
                this.version = json.optInt(versionField.getValue());
                this.setVersionSet(true);
            }
            if (json.has(tokenField.getValue())) {
                this.token = json.optString(tokenField.getValue());
            }
            if (json.has(deadlineField.getValue())) {
                this.deadline = json.optLong(deadlineField.getValue());
                this.setDeadlineSet(true);
            }
            if (json.has(digestField.getValue())) {
                this.digest = json.optString(digestField.getValue());
            }
            if (json.has(retriesField.getValue())) {
                this.retries = json.optInt(retriesField.getValue());
                this.setRetriesSet(true);
            }
            if (json.has(aliasField.getValue())) {
                this.alias = json.optString(aliasField.getValue());
            }
            // level is the last numeric key. Its flag, slot 13, is the last entry of fieldSet.
            if (json.has(levelField.getValue())) {
                this.level = json.optInt(levelField.getValue());
                this.setLevelSet(true);
            }

            // The note key is checked last, which mirrors its id 33 position in write.
            if (json.has(noteField.getValue())) {
                this.note = json.optString(noteField.getValue());
            }

        } catch (Exception ex) {
            // The cause is kept inside the ProtocolException, so callers handle JSON failures and
            // stream failures through the same exception type.
            throw new ProtocolException(ex);
        }
    }

    /**
     * Adds properties to the caller's JSONObject rather than building a new one. A key already in
     * json is replaced by JSONObject.put, and keys not used by this class are left alone. Null
     * strings are left out and numbers are always put, as in write.
     */
    @Override
    public void writeJson(JSONObject json) throws ProtocolException {
        reset();
        try {
            if (this.name != null) {
                json.put(nameField.getValue(), this.name);
            }
            // count is put even when its flag is off, so a later readJson of this object turns the
            // count flag on with value 0.
            json.put(countField.getValue(), this.count);

            if (this.type != null) {
                json.put(typeField.getValue(), this.type);
            }

            if (this.url != null) {
                json.put(urlField.getValue(), this.url);
            }

            // put stores the long as given, so readJson reads it back unchanged through optLong.
            json.put(createdAtField.getValue(), this.createdAt);

            json.put(updatedAtField.getValue(), this.updatedAt);

            if (this.host != null) {
                json.put(hostField.getValue(), this.host);
            }

            if (this.path != null) {
                json.put(pathField.getValue(), this.path);
            }

            if (this.query != null) {
                json.put(queryField.getValue(), this.query);
            }

            if (this.referrer != null) {
                json.put(referrerField.getValue(), this.referrer);
            }

            json.put(sizeField.getValue(), this.size);

            if (this.etag != null) {
                json.put(etagField.getValue(), this.etag);
            }

            json.put(expiresField.getValue(), this.expires);

            json.put(modifiedField.getValue(), this.modified);

            json.put(accessedField.getValue(), this.accessed);

            if (this.mimeType != null) {
                json.put(mimeTypeField.getValue(), this.mimeType);
            }

            if (this.encoding != null) {
                json.put(encodingField.getValue(), this.encoding);
            }

            // status, priority, flags, version, retries and level go in as ints and come back
            // through optInt.
            json.put(statusField.getValue(), this.status);

            if (this.label != null) {
                json.put(labelField.getValue(), this.label);
            }

            if (this.description != null) {
                json.put(descriptionField.getValue(), this.description);
            }

            json.put(priorityField.getValue(), this.priority);

            if (this.checksum != null) {
                json.put(checksumField.getValue(), this.checksum);
            }

            json.put(flagsField.getValue(), this.flags);

            if (this.owner != null) {
                json.put(ownerField.getValue(), this.owner);
            }

            if (this.region != null) {
                json.put(regionField.getValue(), this.region);
            }

            json.put(versionField.getValue(), this.version);

            if (this.token != null) {
                json.put(tokenField.getValue(), this.token);
            }

            json.put(deadlineField.getValue(), this.deadline);

            if (this.digest != null) {
                json.put(digestField.getValue(), this.digest);
            }

            json.put(retriesField.getValue(), this.retries);

            if (this.alias != null) {
                json.put(aliasField.getValue(), this.alias);
            }

            json.put(levelField.getValue(), this.level);

            // The last property written. With no note the object simply lacks its key, which
            // readJson reads back as a null note.
            if (this.note != null) {
                json.put(noteField.getValue(), this.note);
            }



        } catch (Exception ex) {
            // put failures, such as an invalid key, surface here as a ProtocolException that
            // carries the cause.
            throw new ProtocolException(ex);
        }
    }
	
	/**
	 * Reads fields one by one until the stop marker. For each known id it checks that the type
	 * code is the expected one (8 int, 10 long, 11 string) before reading. A field whose id or
	 * type does not match is passed to ProtocolUtil.skip so the stream stays aligned. Fields not
	 * in the stream are not assigned here and keep their current values. If an id repeats, the
	 * later value wins.
	 */
	@Override
	
	public void read(Protocol iprot) throws ProtocolException {
		iprot.readStructBegin();
		while (true) {
			// The returned descriptor describes the field found in the stream; only its type and
			// id are used here.
			SecureField field = iprot.readFieldBegin();
			// type 0 marks the end of the struct
			if (field.type == 0) {
				break;
			}
			// The case labels are the ids given to the descriptors above. Changing an id there
			// without changing its case here would send that field to the default branch and drop
			// it.
			switch (field.id) {
			case 1:
				if (field.type == 11) {
					this.name = iprot.readString();
				} else {
					// Skipping consumes the value of the mismatched type so the next
					// readFieldBegin starts at the following field. For example, a name sent as an
					// int is read past and name stays unchanged.
					ProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 2:
				if (field.type == 8) {
					this.count = iprot.readI32();
					// The flag is turned on only when a value of the right type was read, so a
					// mismatched count leaves slot 0 as it was.
					setCountSet(true);
				} else {
					ProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 3:
				if (field.type == 11) {
					this.type = iprot.readString();
				} else {
					ProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 4:
				if (field.type == 11) {
					this.url = iprot.readString();
				} else {
					ProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 5:
				if (field.type == 10) {
					// createdAt accepts only type 10, so a 32-bit value sent under id 5 is
					// skipped, not widened.
					this.createdAt = iprot.readI64();
					setCreatedAtSet(true);
				} else {
					ProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 6:
				if (field.type == 10) {
					this.updatedAt = iprot.readI64();
					setUpdatedAtSet(true);
				} else {
					ProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 7:
				if (field.type == 11) {
					this.host = iprot.readString();
				} else {
					ProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 8:
				if (field.type == 11) {
					this.path = iprot.readString();
				} else {
					ProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 9:
				if (field.type == 11) {
					this.query = iprot.readString();
				} else {
					ProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 10: {
				if (field.type == 11) {
					this.referrer = iprot.readString();
				} else {
					ProtocolUtil.skip(iprot, field.type);
				}
				break;
			}
			case 11: {
				if (field.type == 10) {
					// The braces around this case only scope its block and change nothing about
					// the dispatch.
					this.size = iprot.readI64();
					setSizeSet(true);
				} else {
					ProtocolUtil.skip(iprot, field.type);
				}
				break;
			}
			case 12:
				if (field.type == 11) {
					this.etag = iprot.readString();
				} else {
					ProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 13:
				if (field.type == 10) {
					this.expires = iprot.readI64();
					setExpiresSet(true);
				} else {
					ProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 14:
				if (field.type == 10) {
					this.modified = iprot.readI64();
					setModifiedSet(true);
				} else {
					ProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 15: {
				if (field.type == 10) {
					this.accessed = iprot.readI64();
					setAccessedSet(true);
				} else {
					ProtocolUtil.skip(iprot, field.type);
				}
				break;
			}
			case 16: {
				if (field.type == 11) {
					this.mimeType = iprot.readString();
				} else {
					ProtocolUtil.skip(iprot, field.type);
				}
				break;
			}
			case 17:
				if (field.type == 11) {
					this.encoding = iprot.readString();
				} else {
					ProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 18:
				if (field.type == 8) {
					// status, id 18, is accepted only as type 8 and flags slot 7 on success.
					this.status = iprot.readI32();
					setStatusSet(true);
				} else {
					ProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 19: {
				if (field.type == 11) {
					this.label = iprot.readString();
				} else {
					ProtocolUtil.skip(iprot, field.type);
				}
				break;
			}
			case 20:
				if (field.type == 11) {
					this.description = iprot.readString();
				} else {
					ProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 21: {
				if (field.type == 8) {
					this.priority = iprot.readI32();
					setPrioritySet(true);
				} else {
					ProtocolUtil.skip(iprot, field.type);
				}
				break;
			}
			case 22:
				if (field.type == 11) {
					this.checksum = iprot.readString();
				} else {
					ProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 23:
				if (field.type == 8) {
					this.flags = iprot.readI32();
					setFlagsSet(true);
				} else {
					ProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 24:
				if (field.type == 11) {
					this.owner = iprot.readString();
				} else {
					ProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 25:
				if (field.type == 11) {
					this.region = iprot.readString();
				} else {
					ProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 26:
				if (field.type == 8) {
					this.version = iprot.readI32();
					setVersionSet(true);
				} else {
					ProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 27:
				if (field.type == 11) {
					this.token = iprot.readString();
				} else {
					ProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 28:
				if (field.type == 10) {
					// deadline, id 28, requires type 10 and turns on slot 11.
					this.deadline = iprot.readI64();
					setDeadlineSet(true);
				} else {
					ProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 29:
				if (field.type == 11) {
					this.digest = iprot.readString();
				} else {
					ProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 30:
				if (field.type == 8) {
					this.retries = iprot.readI32();
					setRetriesSet(true);
				} else {
					ProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 31:
				if (field.type == 11) {
					this.alias = iprot.readString();
				} else {
					ProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 32:
				if (field.type == 8) {
					this.level = iprot.readI32();
					setLevelSet(true);
				} else {
					ProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 33:
				if (field.type == 11) {
					// id 33 is the highest known id. Anything above it falls to the default
					// branch.
					this.note = iprot.readString();
				} else {
					ProtocolUtil.skip(iprot, field.type);
				}
				break;

				default:
				// Ids this class does not know are skipped whatever their type, so a stream from a
				// writer with more fields can still be read.
				ProtocolUtil.skip(iprot, field.type);
			}
			// Called after every field, whether it was read, skipped for a type mismatch or
			// skipped as unknown, so each readFieldBegin is paired with an end.
			iprot.readFieldEnd();
		}
		// Reached only after the type 0 stop field, which write emits just before writeStructEnd.
		iprot.readStructEnd();
		
		reset();
	}

}
