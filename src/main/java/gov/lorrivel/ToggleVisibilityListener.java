package gov.lorrivel;

import android.view.View;

class ToggleVisibilityListener implements View.OnClickListener {
    final MediaPanel panel;

    ToggleVisibilityListener(MediaPanel panel) {
        this.panel = panel;
    }

    public void onClick(View v) {
        // The footer always follows the details view's state, even if the two differed before.
        if(panel.detailsView.getVisibility() == View.VISIBLE) {
            panel.detailsView.setVisibility(View.GONE);
            panel.footerView.setVisibility(View.GONE);
            return;
        } else {
            panel.detailsView.setVisibility(View.VISIBLE);
            panel.footerView.setVisibility(View.VISIBLE);
            return;
        }
    }

}
