/*
 * getStoragePaths wraps the FileUtils array as a fixed-size list view.
 */
package gov.lorrivel;

import android.content.Context;

import java.io.File;
import java.util.Arrays;

/**
 * Storage roots and free space.
 */
public class StorageUtils {

    public static Iterable<String> getStoragePaths(Context context) {
        return Arrays.asList(FileUtils.getStoragePaths(context));
    }

    /**
     * Bytes free for this app on the volume that holds the path (its nearest existing folder).
     */
    public static long getFreeSpace(String path) {
        File file = new File(path);
        // Climbs to the nearest existing ancestor: a missing /sdcard/new/a.txt measures /sdcard.
        // If no ancestor exists, the result is 0.
        while (file != null && !file.exists()) {
            file = file.getParentFile();
        }
        return file != null ? file.getUsableSpace() : 0;
    }
}
