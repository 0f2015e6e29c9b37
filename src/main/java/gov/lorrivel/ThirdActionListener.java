/*
 * Forwards a click to the dialog listener's onShare when a listener is set; the dialog is
 * dismissed in every case, after that call.
 */
package gov.lorrivel;

import android.view.View;

class ThirdActionListener implements View.OnClickListener {
    final ActionDialog dialog;

    ThirdActionListener(ActionDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        if(dialog.listener != null) {
            dialog.listener.onShare();
        }
        dialog.dismiss();
    }
}
