/*
 * The back arrow of the archive list: a tap goes to the screen callbacks' onClose.
 */
package browser;

import android.view.View;

class ArchiveBackClickListener
        implements View.OnClickListener {
    final BrowserActivity activity;

    ArchiveBackClickListener(BrowserActivity parent) {
        activity = parent;

    }

    @Override
    public void onClick(View v) {
        activity.callbacks.onClose();
    }
}
