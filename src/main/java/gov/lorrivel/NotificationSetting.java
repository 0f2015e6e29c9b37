/*
 * Eager singleton over one boolean setting; Prefs does the storage.
 */
package gov.lorrivel;

import tk.app.common.util.AppContextProvider;

/**
 * The notifications switch, kept in the settings store. Each change is posted as a
 * ChargeStateEvent so the drawer item follows it.
 */
public class NotificationSetting {
    private static final String KEY = "key_setting_notification_enable";
    private static final NotificationSetting INSTANCE = new NotificationSetting();

    public static NotificationSetting getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        // A setting never stored counts as on.
        return Prefs.getBoolean(KEY, true);
    }

    public boolean toggle() {
        // Flips the stored value, e.g. on a fresh install the first toggle stores false, posts it
        // and returns false.
        boolean enabled = !isEnabled();
        Prefs.putBoolean(KEY, enabled);
        AppContextProvider.post(ChargeStateEvent.ofNotification(enabled));
        return enabled;
    }
}
