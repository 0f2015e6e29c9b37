/*
 * Static one-line wrappers: colour and drawable lookups through ContextCompat, a ColorDrawable
 * built from a colour resource, StatFs byte totals, and Notification.Builder.build. They add no
 * checks, so errors from the wrapped calls reach the caller unchanged.
 */
package gov.lorrivel;

import android.app.Notification;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.StatFs;
import android.support.v4.content.ContextCompat;

/**
 * Colours, drawables, storage figures and notifications through the compat calls.
 */
public class ColorUtils {

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }

    public static Drawable getColorDrawable(Context context, int colorRes) {
        return new ColorDrawable(ContextCompat.getColor(context, colorRes));
    }

    /**
     * StatFs.getTotalBytes and getAvailableBytes exist from API level 18 only.
     */
    public static long getTotalBytes(StatFs stats) {
        return stats.getTotalBytes();
    }

    public static long getAvailableBytes(StatFs stats) {
        return stats.getAvailableBytes();
    }

    public static Notification build(Notification.Builder builder) {
        return builder.build();
    }
}
