/*
 * formatSize and format build on formatSizeParts, which divides by 1024 until the value fits a
 * unit.
 */
package gov.lorrivel;

import java.util.Locale;

/**
 * Byte counts as short text, e.g. "1.2 MB".
 */
public class SizeFormatter {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * A negative input isn't caught here and prints as, for example, "-5 B".
     */
    public static String formatSize(long bytes) {
        String[] parts = formatSizeParts(bytes);
        return parts[0] + " " + parts[1];
    }

    /**
     * The same text as formatSize; a negative size is unknown and shows as "--".
     */
    public static String format(long bytes) {
        return bytes < 0 ? "--" : formatSize(bytes);
    }

    /**
     * {number, unit}, the number with one decimal and a '.' (e.g. {"35.2", "MB"}).
     */
    public static String[] formatSizeParts(double bytes) {
        int unit = 0;
        // Stops at TB, so 2 PB shows as "2048.0 TB".
        while (bytes >= 1024 && unit < UNITS.length - 1) {
            bytes /= 1024;
            unit++;
        }
        // Bytes print as a whole number and larger units with one decimal, using Locale.US so the
        // separator is '.'. For example, 1536 gives "1.5 KB" and 500 gives "500 B".
        String number = unit == 0 ? String.valueOf((long) bytes) : String.format(Locale.US, "%.1f", bytes);
        return new String[]{number, UNITS[unit]};
    }
}
