/*
 * The checked exception into which ZipArchive turns every zip4j failure.
 */
package gov.lorrivel;

/**
 * A zip archive that can't be read, or a wrong password. Checked, and not an IOException: the
 * archive threads catch IOException, RarException and this one apart.
 */
public class ZipException extends Exception {

    public ZipException(Throwable cause) {
        // The message is taken from the cause, so a null cause throws NullPointerException here.
        super(cause.getMessage(), cause);
    }
}
