/*
 * A singleton over one stored boolean that defaults to on; toggle flips it and posts a
 * ChargeStateEvent carrying the new value.
 */
package gov.lorrivel;

import tk.app.common.util.AppContextProvider;

/**
 * The vibration switch, kept in the settings store. Each change is posted as a ChargeStateEvent so
 * the drawer item follows it.
 */
public class VibrateSetting {
    private static final String KEY = "key_setting_vibrate_enable";
    private static final VibrateSetting INSTANCE = new VibrateSetting();

    public static VibrateSetting getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        // true when the key was never written.
        return Prefs.getBoolean(KEY, true);
    }

    public boolean toggle() {
        boolean enabled = !isEnabled();
        Prefs.putBoolean(KEY, enabled);
        // Posted after the write, so a subscriber that calls isEnabled already sees the new value.
        AppContextProvider.post(ChargeStateEvent.ofVibrate(enabled));
        return enabled;
    }
}
