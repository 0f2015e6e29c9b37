/*
 * Finishes the controller's activity whenever the dialog it is attached to is dismissed, by any
 * means.
 */
package gov.lorrivel;

import android.content.DialogInterface;

class UnreadableArchiveDismissListener
        implements DialogInterface.OnDismissListener {
    final ArchiveViewerController controller;

    UnreadableArchiveDismissListener(ArchiveViewerController parent) {
        controller = parent;

    }

    @Override
    public void onDismiss(DialogInterface d) {
        controller.activity.finish();
    }
}
