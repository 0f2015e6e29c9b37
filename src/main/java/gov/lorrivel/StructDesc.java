/*
 * Takes a name and keeps nothing, so every instance is stateless.
 */
package gov.lorrivel;

/**
 * Names a struct for writeStructBegin; the binary protocol puts no struct name on the wire.
 */
public class StructDesc {

    public StructDesc(String name) {
    }
}
