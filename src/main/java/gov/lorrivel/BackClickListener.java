/*
 * Click listener that sends any click on its view to the detail activity's onBackPressed, so the
 * view behaves like the system back key.
 */
package gov.lorrivel;

import android.view.View;

import ui.detail.page.DetailActivity;

public class BackClickListener implements View.OnClickListener {
    final DetailActivity activity;

    public BackClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
