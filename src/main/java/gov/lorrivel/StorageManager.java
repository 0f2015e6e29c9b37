/*
 * An eager singleton. Each getVolumes call builds fresh StorageVolume objects from
 * FileUtils.getStoragePaths in that list's order, and nothing is cached.
 */
package gov.lorrivel;

import java.util.ArrayList;
import java.util.List;

/**
 * The storage volumes: one per root that FileUtils.getStoragePaths lists.
 */
public class StorageManager {
    private static final StorageManager INSTANCE = new StorageManager();

    public static StorageManager getInstance() {
        return INSTANCE;
    }

    public List<StorageVolume> getVolumes() {
        List<StorageVolume> volumes = new ArrayList<>();
        for (String path : FileUtils.getStoragePaths()) {
            volumes.add(new StorageVolume(path));
        }
        return volumes;
    }
}
