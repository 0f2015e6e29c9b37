/*
 * Forwards a click to the dialog listener's onRename when a listener is set; the dialog is
 * dismissed in every case, after that call.
 */
package gov.lorrivel;

import android.view.View;

class FirstActionListener implements View.OnClickListener {
    final ActionDialog dialog;

    FirstActionListener(ActionDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        if(dialog.listener != null) {
            dialog.listener.onRename();
        }
        dialog.dismiss();
    }
}
