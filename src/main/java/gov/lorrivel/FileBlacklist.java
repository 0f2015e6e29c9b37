/*
 * Static name checks: a set of blacklisted names read from a string-array resource by init, a
 * 15-second recency test against recentTimes, and a name test for system apps. init must run
 * before isBlacklisted, since the set is null until then.
 */
package gov.lorrivel;

import android.content.Context;

import com.mymedia.file.manager.R;

import java.util.Collections;
import java.util.HashSet;

import android.support.v4.util.ArrayMap;

public class FileBlacklist {

    private static HashSet<String> blacklistNames;

    // last handled time per name; an entry counts as recent for 15 seconds
    private static ArrayMap<String, Long> recentTimes = new ArrayMap<>();

    public static void init(Context context) {
        String[] blacklists = context.getResources().getStringArray(R.array.b);
        blacklistNames = new HashSet<>();
        Collections.addAll(blacklistNames, blacklists);
    }

    public static boolean isBlacklisted(String name) {
        return blacklistNames.contains(name);
    }

    public static boolean isRecentlyHandled(String name, long currentTime) {
        Long lastTime = recentTimes.get(name);
        // Inclusive limit: with a stored 100000 ms, a current time of 115000 gives 15000 and true,
        // and 115001 gives false; a name with no entry gives false.
        return null != lastTime && currentTime - lastTime <= 15 * 1000;
    }

    public static boolean isSystemPackage(String name, boolean isSystemApp) {
        // Case-sensitive substring tests except for the exact, case-insensitive "android"; e.g.
        // "com.android.dialer" is true only when isSystemApp is true.
        return isSystemApp && (
                name.contains("dialer") ||
                        name.contains("phone") ||
                        name.contains("contacts") ||
                        name.equalsIgnoreCase("android")
        );
    }
}
