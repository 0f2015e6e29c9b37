/*
 * Click listener that calls onHide on the charge activity's callback, if one is set, and then
 * finishes the activity.
 */
package gov.lorrivel;

import android.view.View;

import ui.charge.SmartChargeActivity;

public class FinishClickListener implements View.OnClickListener {
    final SmartChargeActivity activity;

    public FinishClickListener(SmartChargeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Because of the null check, the activity still finishes when no callback is registered.
        if (SmartChargeActivity.getCallback(this.activity) != null) {
            SmartChargeActivity.getCallback(this.activity).onHide();
        }

        this.activity.finish();
    }
}
