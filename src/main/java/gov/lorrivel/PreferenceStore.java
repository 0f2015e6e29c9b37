/*
 * Thin wrapper over the default SharedPreferences; getInstance builds a fresh wrapper on each
 * call.
 */
package gov.lorrivel;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's one settings store, the default shared preferences.
 */
public class PreferenceStore {

    private final SharedPreferences prefs;

    private PreferenceStore(Context context) {
        // The application context is used, so no activity is kept alive by the wrapper.
        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * A view of the store; the framework keeps the one SharedPreferences behind it.
     */
    public static PreferenceStore getInstance(Context context) {
        return new PreferenceStore(context);
    }

    public int getInt(String key, int defValue) {
        // Each getter returns defValue when the key is absent; a key stored with another type
        // makes the framework throw ClassCastException.
        return prefs.getInt(key, defValue);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates memory at once, so later reads see the value, and writes to disk in the
        // background.
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }
}
