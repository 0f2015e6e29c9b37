/*
 * Forwards a click to the dialog listener's onDelete when a listener is set; the dialog is
 * dismissed in every case, after that call.
 */
package gov.lorrivel;

import android.view.View;

class FourthActionListener implements View.OnClickListener {
    final ActionDialog dialog;

    FourthActionListener(ActionDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        if(dialog.listener != null) {
            dialog.listener.onDelete();
        }
        dialog.dismiss();
    }
}
