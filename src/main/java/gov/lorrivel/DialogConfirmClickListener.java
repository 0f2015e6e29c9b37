/*
 * A click on the dialog's title sets the dialog's confirmed flag and then dismisses it; show
 * resets the flag.
 */
package gov.lorrivel;

import android.view.View;

class DialogConfirmClickListener implements View.OnClickListener {

    final SmartChargeDialog owner;

    DialogConfirmClickListener(SmartChargeDialog smartChargeDialog) {
        this.owner = smartChargeDialog;
    }

    @Override
    public void onClick(View view) {
        owner.confirmed = true;
        owner.dismiss();
    }
}
