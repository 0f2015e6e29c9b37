/*
 * Immutable pair of element type and count describing one list value.
 */
package gov.lorrivel;

/**
 * Header of a list value: the wire type code of its elements and their count.
 */
public class ListInfo {
    public final byte elemType;
    public final int size;

    public ListInfo(byte elemType, int size) {
        this.elemType = elemType;
        this.size = size;
    }
}
