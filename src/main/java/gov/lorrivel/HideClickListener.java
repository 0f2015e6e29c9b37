package gov.lorrivel;

import android.view.View;

import ui.charge.SmartChargeActivity;

public class HideClickListener implements View.OnClickListener {
    final SmartChargeActivity activity;

    public HideClickListener(SmartChargeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Hides the tip view, then asks the callback to clear, if a callback is set.
        SmartChargeActivity.getTipView(this.activity).setVisibility(View.GONE);
        if (SmartChargeActivity.getCallback(this.activity) != null) {
            SmartChargeActivity.getCallback(this.activity).onClear();
        }

    }
}
