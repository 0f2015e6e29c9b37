/*
 * Static helpers over a given Context. The ignored-package set lives in default preferences under
 * KEY_IGNORED_PACKAGES.
 */
package gov.lorrivel;

import android.content.Context;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationManagerCompat;
import android.widget.Toast;

import java.util.Collection;
import java.util.HashSet;

/**
 * Short toasts, whether the app may notify, and the packages the user told the cleaner to skip.
 */
public class ToastUtil {

    public static final String KEY_IGNORED_PACKAGES = "key_residue_ignored_packages";

    public static void show(Context context, int textRes) {
        Toast.makeText(context, textRes, Toast.LENGTH_SHORT).show();
    }

    public static boolean areNotificationsEnabled(Context context) {
        // Reports whether the user has left this app's notifications on.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static Collection<String> getIgnoredPackages(Context context) {
        // Returns a fresh HashSet copy, empty when the key is missing, so the caller's edits never
        // reach preferences.
        return new HashSet<>(PreferenceManager.getDefaultSharedPreferences(context)
                .getStringSet(KEY_IGNORED_PACKAGES, new HashSet<String>()));
    }
}
