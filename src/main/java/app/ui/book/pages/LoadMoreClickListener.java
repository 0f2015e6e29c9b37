/*
 * The listener for the load button: each tap asks the activity's loader for the next page of the
 * same source file.
 */
package app.ui.book.pages;

import android.view.View;

class LoadMoreClickListener
        implements View.OnClickListener {
    final PageListActivity activity;

    LoadMoreClickListener(PageListActivity parent) {
        activity = parent;

    }

    @Override
    public void onClick(View v) {
        activity.loader.loadMore(activity.source);
    }
}
