/*
 * Forwards a click to the dialog listener's onMove when a listener is set; the dialog is dismissed
 * in every case, after that call.
 */
package gov.lorrivel;

import android.view.View;

class SecondActionListener implements View.OnClickListener {
    final ActionDialog dialog;

    SecondActionListener(ActionDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        if(dialog.listener != null) {
            dialog.listener.onMove();
        }
        dialog.dismiss();
    }
}
