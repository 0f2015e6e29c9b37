/*
 * Handles a tap on the select button: it switches the owning ToggleControl into selection mode
 * first, then hands the same view to the panel listener.
 */
package ui.panel.action.toggle;

import android.view.View;

import gov.lorrivel.ShowPanelClickListener;

class SelectModeClickListener
        implements View.OnClickListener {
    final ToggleControl owner;
    final ShowPanelClickListener showPanel;

    SelectModeClickListener(ToggleControl parent, ShowPanelClickListener panelListener) {
        owner = parent;
        showPanel = panelListener;

    }

    @Override
    public void onClick(View v) {
        ToggleControl.setActive(owner, true);
        showPanel.onClick(v);
    }
}
