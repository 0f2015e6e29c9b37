/*
 * load copies the stored set into a new LinkedHashSet, so the caller can change it without
 * touching the set preferences returned. A missing key yields an empty set.
 */
package gov.lorrivel;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.Collections;
import java.util.LinkedHashSet;

/**
 * The saved shortcut names, a string set in the default preferences.
 */
public class ShortcutStore {
    static final String KEY_SHORTCUTS = "key_shortcut_names";

    private final Context context;

    public ShortcutStore(Context context) {
        this.context = context;
    }

    public LinkedHashSet<String> load() {
        return new LinkedHashSet<>(PreferenceManager.getDefaultSharedPreferences(context)
                .getStringSet(KEY_SHORTCUTS, Collections.<String>emptySet()));
    }
}
