/*
 * Appends one page of loaded strings to the activity's list and refreshes its adapter; the load
 * callback posts it to the main thread.
 */
package gov.lorrivel;

import app.ui.book.pages.PageListActivity;

import java.util.ArrayList;

class AddItemsRunnable implements Runnable {

    final ListLoadCallback host;
    final ArrayList<String> data;

    AddItemsRunnable(ListLoadCallback host, ArrayList<String> data) {
        this.host = host;
        this.data = data;
    }

    @Override
    public void run() {
        // An empty page skips both the append and the redraw.
        if (this.data.size() != 0) {
            PageListActivity.getItems(this.host.activity).addAll(this.data);
            PageListActivity.getAdapter(this.host.activity).notifyDataSetChanged();
        }
    }
}
