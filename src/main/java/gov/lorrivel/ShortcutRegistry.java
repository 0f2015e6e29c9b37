/*
 * Lazily created process-wide registry that reads a set of names from a ShortcutStore once, in the
 * constructor, and answers membership queries from that in-memory, insertion-ordered set.
 */
package gov.lorrivel;

import android.content.Context;

import java.util.LinkedHashSet;

import tk.app.common.util.AppContextProvider;

public class ShortcutRegistry {
    private static ShortcutRegistry instance;
    private Context context;

    private ShortcutStore store;
    private LinkedHashSet<String> shortcuts = null;

    public ShortcutRegistry(Context context) {
        store = new ShortcutStore(context);
        this.context = context;
        shortcuts = store.load();
    }

    public static ShortcutRegistry getInstance() {
        synchronized (ShortcutRegistry.class) {
            if (instance == null) {
                instance = new ShortcutRegistry(AppContextProvider.getContext());
            }
            return instance;
        }
    }

    /**
     * Exact string match against the loaded names.
     */
    public boolean isShortcut(String name) {
        return shortcuts.contains(name);
    }
}
