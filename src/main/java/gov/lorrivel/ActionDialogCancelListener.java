/*
 * Forwards a dialog cancel to the ActionDialog's callback onCancel and does not use the
 * DialogInterface argument.
 */
package gov.lorrivel;

import android.content.DialogInterface;

class ActionDialogCancelListener
        implements DialogInterface.OnCancelListener {
    final ActionDialog actionDialog;

    ActionDialogCancelListener(ActionDialog parent) {
        actionDialog = parent;

    }

    @Override
    public void onCancel(DialogInterface dialog) {
        actionDialog.callback.onCancel();
    }
}
