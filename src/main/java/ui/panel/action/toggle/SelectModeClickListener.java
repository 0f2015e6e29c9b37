package ui.panel.action.toggle;

import android.view.View;

import gov.lorrivel.ActionClickListener2;

class SelectModeClickListener
        implements View.OnClickListener {
    final ToggleControl owner;
    final ActionClickListener2 showPanel;

    SelectModeClickListener(ToggleControl parent, ActionClickListener2 panelListener) {
        owner = parent;
        showPanel = panelListener;

    }

    @Override
    public void onClick(View v) {
        ToggleControl.setActive(owner, true);
        showPanel.onClick(v);
    }
}
