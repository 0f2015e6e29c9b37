package gov.lorrivel;

/**
 * Posted while the junk scan runs and when it ends; isScanning tells the latest state.
 */
public class MediaScanEvent {
    private static volatile boolean scanning;

    public MediaScanEvent(boolean scanning) {
        MediaScanEvent.scanning = scanning;
    }

    public static boolean isScanning() {
        return scanning;
    }
}
