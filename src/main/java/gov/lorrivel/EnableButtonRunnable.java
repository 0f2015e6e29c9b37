/*
 * Re-enables the activity's load button once a load finishes, undoing the disable done in onStart.
 */
package gov.lorrivel;

import app.ui.book.pages.PageListActivity;

class EnableButtonRunnable implements Runnable {

    final ListLoadCallback host;

    EnableButtonRunnable(ListLoadCallback host) {
        this.host = host;
    }

    @Override
    public void run() {
        PageListActivity.getLoadButton(this.host.activity).setEnabled(true);
    }
}
