/*
 * Finishes the page list activity when the error dialog is dismissed, so a failed load leaves the
 * screen.
 */
package gov.lorrivel;

import android.content.DialogInterface;

class FinishOnDismissListener implements DialogInterface.OnDismissListener {

    final ListLoadCallback host;

    FinishOnDismissListener(ListLoadCallback host) {
        this.host = host;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.host.activity.finish();
    }
}
