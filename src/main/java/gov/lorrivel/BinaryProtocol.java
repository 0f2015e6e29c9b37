/*
 * Writes and reads the Protocol's values as raw big-endian bytes through DataOutputStream and
 * DataInputStream. Each instance serves one direction: built on an InputStream only the read
 * methods may be used, on an OutputStream only the write methods, because the other stream field
 * stays null. Every IOException is wrapped in ProtocolException, so callers handle one failure
 * type. Because the end methods write nothing, a reader finds boundaries only from the stop byte,
 * list sizes and string lengths.
 */
package gov.lorrivel;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Protocol over plain streams, big-endian: a field header is its type byte and id short, a stop
 * is a 0 byte, a list header its element type byte and int size, a string its UTF-8 byte count
 * and bytes. Structs and ends add nothing to the stream.
 */
public class BinaryProtocol extends Protocol {
    private DataInputStream in;
    private DataOutputStream out;

    public BinaryProtocol(InputStream in) {
        this.in = new DataInputStream(in);
    }

    public BinaryProtocol(OutputStream out) {
        this.out = new DataOutputStream(out);
    }

    @Override
    public void writeStructBegin(StructDesc struct) {
    }

    @Override
    public void writeStructEnd() {
    }

    @Override
    public void writeFieldBegin(SecureField field) throws ProtocolException {
        try {
            // Three bytes per header. writeByte keeps the low 8 bits of type and writeShort the
            // low 16 bits of id.
            out.writeByte(field.type);
            out.writeShort(field.id);
        } catch (IOException e) {
            throw new ProtocolException(e);
        }
    }

    @Override
    public void writeFieldEnd() {
    }

    @Override
    public void writeFieldStop() throws ProtocolException {
        try {
            // readFieldBegin reads no id after a 0 type, so no real field may use type 0.
            out.writeByte(0);
        } catch (IOException e) {
            throw new ProtocolException(e);
        }
    }

    @Override
    public void writeListBegin(ListInfo list) throws ProtocolException {
        try {
            out.writeByte(list.elemType);
            // Five bytes of header. The elements follow directly, and a reader knows where they
            // end only from size.
            out.writeInt(list.size);
        } catch (IOException e) {
            throw new ProtocolException(e);
        }
    }

    @Override
    public void writeListEnd() {
    }

    @Override
    public void writeString(String value) throws ProtocolException {
        try {
            // The prefix counts UTF-8 bytes, not chars: "é" writes length 2 and then two bytes.
            byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
            out.writeInt(bytes.length);
            out.write(bytes);
        } catch (IOException e) {
            throw new ProtocolException(e);
        }
    }

    @Override
    public void writeI32(int value) throws ProtocolException {
        try {
            // Fixed width with no tag or length: 4 bytes here, 8 for writeI64 and writeDouble.
            out.writeInt(value);
        } catch (IOException e) {
            throw new ProtocolException(e);
        }
    }

    @Override
    public void writeI64(long value) throws ProtocolException {
        try {
            out.writeLong(value);
        } catch (IOException e) {
            throw new ProtocolException(e);
        }
    }

    @Override
    public void writeDouble(double value) throws ProtocolException {
        try {
            out.writeDouble(value);
        } catch (IOException e) {
            throw new ProtocolException(e);
        }
    }

    @Override
    public void readStructBegin() {
    }

    @Override
    public void readStructEnd() {
    }

    @Override
    public SecureField readFieldBegin() throws ProtocolException {
        try {
            byte type = in.readByte();
            // Consumes 1 byte for a stop and 3 bytes for a field header.
            short id = type == 0 ? 0 : in.readShort();
            // The name never travels on the wire, so it is rebuilt empty, and
            // SecureCodec.getInstance() is passed to the field.
            return new SecureField("", type, id, SecureCodec.getInstance());
        } catch (IOException e) {
            throw new ProtocolException(e);
        }
    }

    @Override
    public void readFieldEnd() {
    }

    @Override
    public ListInfo readListBegin() throws ProtocolException {
        try {
            byte elemType = in.readByte();
            // The count is returned as read, unchecked, so a negative or oversized value reaches
            // the caller.
            return new ListInfo(elemType, in.readInt());
        } catch (IOException e) {
            throw new ProtocolException(e);
        }
    }

    @Override
    public void readListEnd() {
    }

    @Override
    public String readString() throws ProtocolException {
        try {
            // A negative length raises NegativeArraySizeException, which is wrapped below like an
            // I/O failure. readFully throws EOFException if fewer bytes remain than the prefix
            // states.
            byte[] bytes = new byte[in.readInt()];
            in.readFully(bytes);
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (IOException | NegativeArraySizeException e) {
            throw new ProtocolException(e);
        }
    }

    @Override
    public int readI32() throws ProtocolException {
        try {
            return in.readInt();
        } catch (IOException e) {
            throw new ProtocolException(e);
        }
    }

    @Override
    public long readI64() throws ProtocolException {
        try {
            return in.readLong();
        } catch (IOException e) {
            throw new ProtocolException(e);
        }
    }

    @Override
    public double readDouble() throws ProtocolException {
        try {
            return in.readDouble();
        } catch (IOException e) {
            throw new ProtocolException(e);
        }
    }
}
