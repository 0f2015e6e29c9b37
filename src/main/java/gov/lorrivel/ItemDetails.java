/*
 * Reading and writing differ in what they carry: read consumes a whole struct with any fields,
 * while write emits only begin, field stop and end. equals and hashCode agree, so any two
 * instances count as one key in sets and maps.
 */
package gov.lorrivel;

/**
 * An element of BookRecord's entries list, written as a struct (list element type 12). It holds
 * no fields of its own: reading steps over whatever fields the struct carries, writing puts out
 * an empty struct, and all instances are equal.
 */
public class ItemDetails implements JsonSerializable {
    private static final StructDesc STRUCT_DESC = new StructDesc("");

    @Override
    public void read(Protocol protocol) throws ProtocolException {
        ProtocolUtil.skip(protocol, (byte) 12);
    }

    @Override
    public void write(Protocol protocol) throws ProtocolException {
        protocol.writeStructBegin(STRUCT_DESC);
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemDetails;
    }

    @Override
    public int hashCode() {
        return 0;
    }
}
