/*
 * Click handler for the external-storage tab that toggles the fragment's internalStorage flag.
 */
package gov.lorrivel;

import android.view.View;

class ExternalTabClickListener
        implements View.OnClickListener {
    final StorageFragment fragment;

    ExternalTabClickListener(StorageFragment parent) {
        fragment = parent;

    }

    /**
     * Same flip as the other tab, so clicking either tab switches the choice back and forth.
     */
    public void onClick(View v) {
        this.fragment.internalStorage = (!this.fragment.internalStorage);
        // Runs after the flip, so the tabs are drawn from the new value.
        this.fragment.refreshTabs();
    }
}
