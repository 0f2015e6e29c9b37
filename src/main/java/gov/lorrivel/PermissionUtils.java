/*
 * Static file-system helpers.
 */
package gov.lorrivel;

import java.io.File;

/**
 * Path checks and deletes.
 */
public class PermissionUtils {

    public static boolean isPathAccessible(String path) {
        File file = new File(path);
        // Needs both: an existing file the app can't read gives false.
        return file.exists() && file.canRead();
    }

    /**
     * The key a junk entry stores for a file name: the name itself.
     */
    public static String fromFileName(String fileName) {
        return fileName;
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        // Null for a plain file or a folder that can't be listed, so a file goes straight to
        // delete.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children go first because File.delete fails on a non-empty folder; their results
                // are ignored.
                deleteFile(child.getAbsolutePath());
            }
        }
        // Only this result is returned, so anything left inside makes the folder's delete, and the
        // call, false.
        return file.delete();
    }
}
