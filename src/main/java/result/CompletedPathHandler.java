/*
 * After an extraction, passes the output path to the media scanner and opens ZipActivity on it.
 */
package result;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;

import zipview.ZipActivity;

/**
 * Runs once for each finished extraction.
 */
public class CompletedPathHandler {

    /**
     * Hands the new folder to the media scanner, so the extracted files reach the media lists,
     * and shows the result Snackbar (zipview.ZipActivity) that offers to open it.
     */
    public static void handle(Context context, String path) {
        // Fire and forget: no MIME types and no completion callback, so nothing waits for the
        // scan.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        // NEW_TASK is required because context need not be an Activity.
        context.startActivity(new Intent(context, ZipActivity.class).putExtra(ZipActivity.EXTRA_PATH, path)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
