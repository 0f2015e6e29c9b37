/*
 * Copies the cause's message into this exception, so a null cause throws right away.
 */
package gov.lorrivel;

/**
 * A rar archive that can't be read or unpacked (RAR5 included). Unchecked.
 */
public class RarException extends RuntimeException {

    public RarException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
