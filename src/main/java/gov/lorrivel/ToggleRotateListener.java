package gov.lorrivel;

import android.view.View;

import ui.charge.SmartChargeActivity;

public class ToggleRotateListener implements View.OnClickListener {
    final SmartChargeActivity activity;

    public ToggleRotateListener(SmartChargeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Same toggle as ToggleExpandListener, but for the second panel. GONE turns the arrow
        // to 180 degrees, and VISIBLE turns it back to 0.
        if (SmartChargeActivity.getSecondPanel(this.activity).getVisibility() == View.VISIBLE) {
            SmartChargeActivity.getSecondPanel(this.activity).setVisibility(View.GONE);
            SmartChargeActivity.getSecondArrow(this.activity).setRotation(180.0F);
        } else {
            SmartChargeActivity.getSecondPanel(this.activity).setVisibility(View.VISIBLE);
            SmartChargeActivity.getSecondArrow(this.activity).setRotation(0.0F);
        }

    }
}
