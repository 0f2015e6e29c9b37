/*
 * Click listener for a retry on the charge screen: it resets the activity state, calls onRetry on
 * the callback if one is set, and then refreshes the activity.
 */
package gov.lorrivel;

import android.view.View;

import ui.charge.SmartChargeActivity;

public class RefreshClickListener implements View.OnClickListener {
    final SmartChargeActivity activity;

    public RefreshClickListener(SmartChargeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // The reset runs first, before both the callback and refresh.
        SmartChargeActivity.resetState(this.activity);
        if (SmartChargeActivity.getCallback(this.activity) != null) {
            SmartChargeActivity.getCallback(this.activity).onRetry();
        }

        this.activity.refresh();
    }
}
