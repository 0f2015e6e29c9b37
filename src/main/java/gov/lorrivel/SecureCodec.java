/*
 * A stateless, eagerly created singleton; the private constructor leaves getInstance's instance as
 * the only one.
 */
package gov.lorrivel;

/**
 * The codec every SecureField is built with. It decodes nothing: a field's name stays as given.
 */
public final class SecureCodec {
    private static final SecureCodec INSTANCE = new SecureCodec();

    private SecureCodec() {
    }

    public static SecureCodec getInstance() {
        return INSTANCE;
    }
}
