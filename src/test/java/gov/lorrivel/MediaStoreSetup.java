/*
 * Points the emulated device's public folders and its media index at the same emulated storage, so
 * listing code and media queries see the files a test wrote. register() sets the public-directory
 * root and then creates the provider under MediaStore.AUTHORITY. The nested Scanner class replaces
 * MediaScannerConnection.scanFile. It sends each path to that provider through a content-resolver
 * call, so it only reaches an index once register() has run.
 */
package gov.lorrivel;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Gives Robolectric the storage and media index a device has: the public folders (Download, DCIM
 * ...) inside the emulated storage, and the MediaStoreProvider stand-in under the "media"
 * authority (it indexes the emulated storage as it starts). Classes that also want
 * MediaScannerConnection.scanFile to reach it add {@code @Config(shadows = MediaStoreSetup.Scanner.class)}.
 */
public final class MediaStoreSetup {

    private MediaStoreSetup() {
    }

    public static MediaStoreProvider register() {
        // Makes Environment.getExternalStoragePublicDirectory resolve its folders, such as
        // Download, under the emulated storage root rather than elsewhere.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        return Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /** The scanner: hands each path to the index, then reports it done. */
    @Implements(MediaScannerConnection.class)
    public static class Scanner {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                MediaScannerConnection.OnScanCompletedListener callback) {
            for (String path : paths) {
                // Each path is scanned synchronously on the caller's thread, one call per path.
                // The mimeTypes argument is never read.
                Bundle result = context.getContentResolver().call(Uri.parse("content://" + MediaStore.AUTHORITY), "scan_file", path, null);
                if (callback != null) {
                    // A null result Bundle is passed on as a null Uri, so the listener is told of
                    // every path even when nothing was indexed.
                    callback.onScanCompleted(path, result == null ? null : (Uri) result.getParcelable("uri"));
                }
            }
        }
    }
}
