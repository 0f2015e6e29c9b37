/*
 * Steps over one value by making the same Protocol reads a full decode would make and dropping the
 * results, which leaves the stream at the next value. Struct fields and list elements recurse, so
 * the call depth follows the nesting.
 */
package gov.lorrivel;

public final class ProtocolUtil {

    private ProtocolUtil() {
    }

    /**
     * Reads past one value of the given wire type: 4 double, 8 i32, 10 i64, 11 string, 12 struct
     * (its fields up to the stop), 15 list (its header and elements). Any other type can't be
     * stepped over and fails.
     */
    public static void skip(Protocol protocol, byte type) throws ProtocolException {
        switch (type) {
            case 4:
                protocol.readDouble();
                break;
            case 8:
                protocol.readI32();
                break;
            case 10:
                protocol.readI64();
                break;
            case 11:
                protocol.readString();
                break;
            case 12:
                protocol.readStructBegin();
                while (true) {
                    SecureField field = protocol.readFieldBegin();
                    // Type 0 is the stop marker, and unlike every real field it gets no
                    // readFieldEnd.
                    if (field.type == 0) {
                        break;
                    }
                    // For example, a struct holding one i32 reads field type 8, then readI32 and
                    // readFieldEnd, then reads type 0 and ends.
                    skip(protocol, field.type);
                    protocol.readFieldEnd();
                }
                protocol.readStructEnd();
                break;
            case 15:
                ListInfo list = protocol.readListBegin();
                // A size of 0 reads only the list header and the list end.
                for (int i = 0; i < list.size; i++) {
                    skip(protocol, list.elemType);
                }
                protocol.readListEnd();
                break;
            default:
                throw new ProtocolException(new IllegalArgumentException("Unknown wire type " + type));
        }
    }
}
