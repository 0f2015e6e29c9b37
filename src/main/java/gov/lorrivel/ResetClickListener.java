/*
 * Click listener that deactivates the toggle control and, when callbacks are present, asks them to
 * hide the panel.
 */
package gov.lorrivel;

import android.view.View;

import ui.panel.action.toggle.ToggleControl;

public class ResetClickListener implements View.OnClickListener {

    final ToggleControl owner;

    public ResetClickListener(ToggleControl owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The control is deactivated even when no callbacks are set.
        ToggleControl.setActive(this.owner, false);
        if (ToggleControl.getCallbacks(this.owner) != null) {
            ToggleControl.getCallbacks(this.owner).hidePanel();
        }

    }
}
