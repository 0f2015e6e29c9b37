/*
 * Forwards a dialog cancel to the host DialogActivity's controller, which is looked up through
 * DialogActivity.getController on each cancel.
 */
package gov.lorrivel;

import android.content.DialogInterface;

import ui.dialog.screen.DialogActivity;

public class CancelListener implements DialogInterface.OnCancelListener {

    final DialogActivity host;

    public CancelListener(DialogActivity host) {
        this.host = host;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        DialogActivity.getController(host).onDialogCancel();
    }
}
