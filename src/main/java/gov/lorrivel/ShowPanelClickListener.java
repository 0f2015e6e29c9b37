/*
 * A click listener bound to one ToggleControl. It reads the control's callbacks through
 * ToggleControl.getCallbacks at click time, so callbacks set after construction still take effect.
 */
package gov.lorrivel;

import android.view.View;

import ui.panel.action.toggle.ToggleControl;

public class ShowPanelClickListener implements View.OnClickListener {

    final ToggleControl owner;

    public ShowPanelClickListener(ToggleControl owner) {
        this.owner = owner;
    }

    /**
     * Opens the panel through the callbacks. Without callbacks the click does nothing.
     */
    @Override
    public void onClick(View view) {
        if (ToggleControl.getCallbacks(this.owner) != null) {
            ToggleControl.getCallbacks(this.owner).showPanel();
        }

    }
}
