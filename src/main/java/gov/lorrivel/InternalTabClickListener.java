/*
 * Tab click handler holding one StorageFragment; it writes the fragment's internalStorage field
 * directly before asking it to refresh.
 */
package gov.lorrivel;

import android.view.View;

class InternalTabClickListener
        implements View.OnClickListener {
    final StorageFragment fragment;

    InternalTabClickListener(StorageFragment parent) {
        fragment = parent;

    }

    /**
     * Flips the storage choice; refreshTabs then reselects the tabs and reloads all sizes.
     */
    public void onClick(View v) {
        this.fragment.internalStorage = (!fragment.internalStorage);
        this.fragment.refreshTabs();
    }
}
