/*
 * Click handler that closes the page list activity it was built with by finishing it, whichever
 * view was clicked.
 */
package gov.lorrivel;

import android.view.View;

import app.ui.book.pages.PageListActivity;

public class CloseClickListener implements View.OnClickListener {

    final PageListActivity activity;

    public CloseClickListener(PageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
