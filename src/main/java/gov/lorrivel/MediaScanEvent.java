/*
 * Holds one process-wide scan flag and answers whether a category's figures can be taken as
 * complete.
 */
package gov.lorrivel;

/**
 * Posted while the junk scan runs and when it ends; isScanning tells the latest state.
 */
public class MediaScanEvent {
    /**
     * volatile, so a value set on the scanning thread is seen at once by readers on any thread.
     */
    private static volatile boolean scanning;

    public static void setScanning(boolean scanning) {
        MediaScanEvent.scanning = scanning;
    }

    public static boolean isScanning() {
        return scanning;
    }

    /**
     * A category's figures are partial while a scan runs, or while its rules are switched off.
     */
    public static boolean isPartial(CacheCategory category) {
        // Every category is partial while scanning; RESIDUE and AD are also partial when their
        // CleanCategory switch is off.
        return scanning || (category == CacheCategory.RESIDUE && !CleanCategory.RESIDUE.isEnabled())
                || (category == CacheCategory.AD && !CleanCategory.AD.isEnabled());
    }
}
