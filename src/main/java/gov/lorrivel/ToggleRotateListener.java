package gov.lorrivel;

import android.view.View;

import ui.charge.SmartChargeActivity;

public class ToggleRotateListener implements View.OnClickListener {
    final SmartChargeActivity activity;

    public ToggleRotateListener(SmartChargeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Same toggle as ToggleExpandListener, but for the second panel. GONE (8) turns the arrow
        // to 180 degrees, and VISIBLE (0) turns it back to 0.
        if (SmartChargeActivity.getSecondPanel(this.activity).getVisibility() == 0) {
            SmartChargeActivity.getSecondPanel(this.activity).setVisibility(8);
            SmartChargeActivity.getSecondArrow(this.activity).setRotation(180.0F);
        } else {
            SmartChargeActivity.getSecondPanel(this.activity).setVisibility(0);
            SmartChargeActivity.getSecondArrow(this.activity).setRotation(0.0F);
        }

    }
}
