/*
 * A process-wide singleton, created on the first getInstance with the application context, owning
 * the show-hidden-files preference and a receiver for package removals. Because the constructor
 * registers the receiver, the watch starts with the first request for settings. On a removal,
 * handlePackageChange looks for folders named after the package on every storage root and, if any
 * exist, hands them to the main thread for display.
 */
package gov.lorrivel;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.io.File;
import java.util.ArrayList;

import tk.app.common.util.AppContextProvider;

/**
 * The file list's settings and the watch on uninstalled apps. One instance lives for the
 * process; it starts listening for removed packages when it is first asked for.
 */
public class FileListSettings {
    private static FileListSettings instance;

    /**
     * Created with this instance by a field initializer, which runs before the constructor body,
     * so it already exists when register is called.
     */
    private final PackageRemovedReceiver packageReceiver = new PackageRemovedReceiver(this);

    private FileListSettings(Context context) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: data Uri, and a filter with no data scheme does not
        // match intents that carry data, so without this line nothing would arrive.
        filter.addDataScheme("package");
        packageReceiver.register(context, filter);
    }

    public static synchronized FileListSettings getInstance() {
        if (instance == null) {
            instance = new FileListSettings(AppContextProvider.getContext());
        }
        return instance;
    }

    /**
     * FileListLoader reads the same setting on each load.
     */
    public boolean isShowHidden() {
        return PreferenceStore.getInstance(AppContextProvider.getContext()).getBoolean("key_setting_show_hidden_files", false);
    }

    /**
     * Flips the setting, announces it to the drawer, reloads the files page and returns the new
     * value.
     */
    public boolean toggleShowHidden() {
        // The new value is stored before the two events are posted, so anything reloading on them
        // reads the changed setting.
        boolean showHidden = !isShowHidden();
        PreferenceStore.getInstance(AppContextProvider.getContext()).putBoolean("key_setting_show_hidden_files", showHidden);
        AppContextProvider.post(ChargeStateEvent.ofShowHidden(showHidden));
        AppContextProvider.post(new RefreshEvent());
        return showHidden;
    }

    boolean isActive() {
        return packageReceiver.isRegistered();
    }

    /**
     * The folders a removed app left on the storage roots, named after its package, are shown
     * in the browse screen.
     */
    void handlePackageChange(String packageName, boolean removed) {
        // Only removals act; any other change returns at once.
        if (!removed) {
            return;
        }
        ArrayList<String> files = new ArrayList<>();
        for (String root : StorageUtils.getStoragePaths(AppContextProvider.getContext())) {
            // For root /sdcard and package x.y, the candidates are /sdcard/x.y,
            // /sdcard/Android/data/x.y and /sdcard/Android/obb/x.y; only those that exist as
            // folders are kept.
            for (String dir : new String[]{"", "Android/data/", "Android/obb/"}) {
                File folder = new File(root, dir + packageName);
                if (folder.isDirectory()) {
                    files.add(folder.getPath());
                }
            }
        }
        // Nothing is shown when no folder was left behind.
        if (!files.isEmpty()) {
            AppContextProvider.runOnMainThread(new ShowListRunnable(this, packageName, files, true, 0));
        }
    }
}
