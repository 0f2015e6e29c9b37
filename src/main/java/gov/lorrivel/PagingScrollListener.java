/*
 * Asks the activity's loader for the next page from the activity's source when the list stops
 * scrolling with its last row visible.
 */
package gov.lorrivel;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.ui.book.pages.PageListActivity;

public class PagingScrollListener extends RecyclerView.OnScrollListener {

    final PageListActivity activity;

    public PagingScrollListener(PageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Assumes the RecyclerView uses a LinearLayoutManager, since the cast allows no other
        // manager.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // The check runs once each time scrolling settles, not on every frame.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
            // Example: with 20 items the last index is 19, so a load fires only when row 19 is
            // visible; with no items both sides are -1, so it fires too.
            int totalItem = linearLayoutManager.getItemCount();

            // Logs the last visible position and the total count.
            CleanLogger.log("BookPageFactory  ", "\u5224\u65ad\u4f4d\u7f6e  \u76ee\u524d\u4f4d\u7f6e: " + lastPosition + " \u603b\u6570\u76ee:" + totalItem);
            // reached the last item: request the next page
            if (lastPosition == totalItem - 1) {
                CleanLogger.log("BookPageFactory  ", "\u7ee7\u7eed\u52a0\u8f7d");
                PageListActivity.getLoader(this.activity).loadMore(PageListActivity.getSource(this.activity));
            }
        }
    }
}
