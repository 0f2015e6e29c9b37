/*
 * Forwards a dialog dismissal to the ActionDialog's callback onDismiss, whatever DialogInterface
 * it comes from.
 */
package gov.lorrivel;

import android.content.DialogInterface;

class ActionDialogDismissListener
        implements DialogInterface.OnDismissListener {
    final ActionDialog actionDialog;

    ActionDialogDismissListener(ActionDialog parent) {
        actionDialog = parent;

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        actionDialog.callback.onDismiss();
    }
}
