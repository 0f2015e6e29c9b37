package gov.lorrivel;

import android.view.View;

class ToggleVisibilityListener implements View.OnClickListener {
    final MediaPanel panel;

    ToggleVisibilityListener(MediaPanel panel) {
        this.panel = panel;
    }

    public void onClick(View v) {
        // 0 is View.VISIBLE and 8 is View.GONE. The footer always follows the details view's
        // state, even if the two differed before.
        if(panel.detailsView.getVisibility() == 0) {
            panel.detailsView.setVisibility(8);
            panel.footerView.setVisibility(8);
            return;
        } else {
            panel.detailsView.setVisibility(0);
            panel.footerView.setVisibility(0);
            return;
        }
    }

}
