/*
 * Turns the popup arrow to 180 degrees and passes the clicked view to showPopup.
 * PopupDismissListener turns the arrow back.
 */
package gov.lorrivel;

import android.view.View;

import ui.charge.SmartChargeActivity;

public class RotateClickListener implements View.OnClickListener {
    final SmartChargeActivity activity;

    public RotateClickListener(SmartChargeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        SmartChargeActivity.getPopupArrow(this.activity).setRotation(180.0F);
        SmartChargeActivity.showPopup(this.activity, view);
    }
}
