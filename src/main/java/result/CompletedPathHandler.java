package result;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Runs once for each finished extraction.
 */
public class CompletedPathHandler {

    /**
     * Hands the new folder to the media scanner, so the extracted files reach the media lists.
     */
    public static void handle(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
