/*
 * Each call looks the store up again through the app's context, so it works from any class without
 * a Context.
 */
package gov.lorrivel;

import tk.app.common.util.AppContextProvider;

/**
 * Static settings calls on the app's store.
 */
public class Prefs {

    /**
     * Used by NotificationSetting to read and write its switch.
     */
    public static boolean getBoolean(String key, boolean defValue) {
        return PreferenceStore.getInstance(AppContextProvider.getContext()).getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        PreferenceStore.getInstance(AppContextProvider.getContext()).putBoolean(key, value);
    }
}
