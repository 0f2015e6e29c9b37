/*
 * Abstract encoder and decoder that the records use for their fields. Writing a struct goes
 * writeStructBegin, then for each field writeFieldBegin, its value and writeFieldEnd, then
 * writeFieldStop and writeStructEnd. Reading mirrors this, calling readFieldBegin until it returns
 * the stop field. Lists are bracketed the same way, by their ListInfo and an end call. Every call
 * may throw ProtocolException, which aborts the record.
 */
package gov.lorrivel;

/**
 * Field-tagged encoding the records write themselves through: a struct is a run of fields, each
 * headed by a SecureField's type and id, ended by a field of type 0.
 */
public abstract class Protocol {

    public abstract void writeStructBegin(StructDesc struct) throws ProtocolException;

    public abstract void writeStructEnd() throws ProtocolException;

    public abstract void writeFieldBegin(SecureField field) throws ProtocolException;

    public abstract void writeFieldEnd() throws ProtocolException;

    /**
     * Writes the type-0 field that tells a reader the struct has no more fields.
     */
    public abstract void writeFieldStop() throws ProtocolException;

    public abstract void writeListBegin(ListInfo list) throws ProtocolException;

    public abstract void writeListEnd() throws ProtocolException;

    public abstract void writeString(String value) throws ProtocolException;

    public abstract void writeI32(int value) throws ProtocolException;

    public abstract void writeI64(long value) throws ProtocolException;

    public abstract void writeDouble(double value) throws ProtocolException;

    public abstract void readStructBegin() throws ProtocolException;

    public abstract void readStructEnd() throws ProtocolException;

    /**
     * A field of type 0 here ends the struct, and the reader then calls readStructEnd.
     */
    public abstract SecureField readFieldBegin() throws ProtocolException;

    public abstract void readFieldEnd() throws ProtocolException;

    /**
     * The returned ListInfo describes the elements to read before readListEnd.
     */
    public abstract ListInfo readListBegin() throws ProtocolException;

    public abstract void readListEnd() throws ProtocolException;

    public abstract String readString() throws ProtocolException;

    public abstract int readI32() throws ProtocolException;

    public abstract long readI64() throws ProtocolException;

    public abstract double readDouble() throws ProtocolException;
}
