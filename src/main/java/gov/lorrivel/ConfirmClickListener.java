package gov.lorrivel;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final MediaPanel panel;

    ConfirmClickListener(MediaPanel panel) {
        this.panel = panel;
    }

    /**
     * Forwards every click straight to the panel's confirm method.
     */
    public void onClick(View v) {
        panel.confirm();
    }
}
