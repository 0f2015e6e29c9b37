/*
 * Closes any Closeable and swallows its IOException, so a failed close never propagates from
 * cleanup code.
 */
package gov.lorrivel;

import java.io.Closeable;
import java.io.IOException;

public final class ArchiveIo {

    /**
     * Closes an archive, if any, ignoring a failure to close.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
