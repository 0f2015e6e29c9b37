/*
 * Records the first confirm or cancel choice on the detail activity and ignores any later ones.
 */
package gov.lorrivel;

import ui.detail.page.DetailActivity;

public class ToggleStateListener implements SelectionListener {
    final DetailActivity activity;

    public ToggleStateListener(DetailActivity activity) {
        this.activity = activity;
    }

    public void onConfirm() {
        // The handled flag makes the first call win. For example, confirm followed by cancel
        // leaves confirmed true, because cancel finds handled already set.
        if (!DetailActivity.isHandled(this.activity)) {
            DetailActivity.setConfirmed(this.activity, true);
            DetailActivity.setHandled(this.activity, true);
        }

    }

    public void onCancel() {
        if (!DetailActivity.isHandled(this.activity)) {
            DetailActivity.setConfirmed(this.activity, false);
            DetailActivity.setHandled(this.activity, true);
        }

    }
}
