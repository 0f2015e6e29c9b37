/*
 * Static pass-throughs to android.util.Log with the caller's tag; log and debug both write at
 * debug level, info and warn at their own.
 */
package gov.lorrivel;

import android.util.Log;

/**
 * Log wrappers.
 */
public class CleanLogger {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
