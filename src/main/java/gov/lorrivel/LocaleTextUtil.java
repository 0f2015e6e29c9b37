/*
 * Looks up string resources by name at runtime, so keys stored as text can show translated.
 */
package gov.lorrivel;

import android.content.Context;

public class LocaleTextUtil {

    /**
     * The string resource named by key, in the current locale, or the key itself when none has
     * that name.
     */
    public static String getText(Context context, String key) {
        // getIdentifier returns 0 when no resource has that name.
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return id != 0 ? context.getString(id) : key;
    }
}
