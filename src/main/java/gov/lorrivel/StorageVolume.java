/*
 * Holds a root path; getTotalSize builds a new StatFs on each call and passes it to
 * ColorUtils.getTotalBytes.
 */
package gov.lorrivel;

import android.os.StatFs;

/**
 * One storage root and its size.
 */
public class StorageVolume {
    private final String path;

    public StorageVolume(String path) {
        this.path = path;
    }

    public long getTotalSize() {
        return ColorUtils.getTotalBytes(new StatFs(path));
    }
}
