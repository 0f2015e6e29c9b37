/*
 * Formats millisecond times with SimpleDateFormat in the default locale, and finds the local start
 * of a day with Calendar; all results follow the device's current time zone.
 */
package gov.lorrivel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as text, and the day they fall on.
 */
public class DateFormatter {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm";
    public static final String GROUP_FORMAT = "yyyy-MM-dd";

    public static String format(long time, String pattern) {
        // A new SimpleDateFormat is made on each call because the class is not thread-safe, and a
        // shared instance could mix results across threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String format(long time) {
        return format(time, DEFAULT_PATTERN);
    }

    /**
     * Gives the same output as format(long), since both use DEFAULT_PATTERN.
     */
    public static String formatDate(long time) {
        return format(time, DEFAULT_PATTERN);
    }

    /**
     * The day key of a date, e.g. "2026-12-14".
     */
    public static String format(Date date) {
        // Keys in yyyy-MM-dd form sort as text in date order.
        return format(date.getTime(), GROUP_FORMAT);
    }

    public static boolean isSameDay(long first, long second) {
        // Compares local midnights: 10:00 and 23:59 of one day match, while 23:59 and 00:01 of the
        // next day do not.
        return getDayStart(first) == getDayStart(second);
    }

    /**
     * Local midnight of the day the time falls on.
     */
    public static long getDayStart(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
