/*
 * An immutable descriptor. ProtocolUtil.skip ends a struct when a field's type is 0. getValue
 * returns the name unchanged, and the codec argument is never stored.
 */
package gov.lorrivel;

/**
 * A record field: its wire type code (0 ends a struct), its id, and its name, which is also its
 * JSON key. The name is kept exactly as given; the codec decodes nothing.
 */
public class SecureField {
    public final byte type;
    public final short id;
    private final String name;

    public SecureField(String name, byte type, short id, SecureCodec codec) {
        this.name = name;
        this.type = type;
        this.id = id;
    }

    public String getValue() {
        return name;
    }
}
