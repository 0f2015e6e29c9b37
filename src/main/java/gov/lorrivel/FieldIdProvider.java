/*
 * Static-only holder that cannot be instantiated; create forwards to SecureCodec.getInstance.
 */
package gov.lorrivel;

/**
 * ContentRecord's name for the field codec: the same SecureCodec the other records use.
 */
public final class FieldIdProvider {

    private FieldIdProvider() {
    }

    public static SecureCodec create() {
        return SecureCodec.getInstance();
    }
}
