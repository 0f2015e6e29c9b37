/*
 * The select-all icon of the archive list: a tap is forwarded to the screen callbacks'
 * onSelectAll.
 */
package browser;

import android.view.View;

class ArchiveSelectAllClickListener
        implements View.OnClickListener {
    final BrowserActivity activity;

    ArchiveSelectAllClickListener(BrowserActivity parent) {
        activity = parent;

    }

    @Override
    public void onClick(View v) {
        activity.callbacks.onSelectAll();
    }
}
