/*
 * Reacts to page-load events for the page list activity. The load button is disabled at start and
 * re-enabled at finish, and loaded items are appended to the list. An error shows an info dialog
 * whose dismissal closes the activity. Success and finish work is posted to the main thread
 * through runnables that read the shared activity field.
 */
package gov.lorrivel;

import app.ui.book.pages.PageListActivity;

import com.mymedia.file.manager.R;

import java.util.ArrayList;

import tk.app.common.util.AppContextProvider;

public class ListLoadCallback implements PageLoadListener {

    final PageListActivity activity;

    public ListLoadCallback(PageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        PageListActivity.getLoadButton(this.activity).setEnabled(false);
    }

    @Override
    public void onError(String error) {
        // A fresh dialog is stored on the activity for each error, then configured through the
        // getter before it is shown.
        PageListActivity.setInfoDialog(this.activity, new ZipInfoDialog(this.activity, "nothing"));
        PageListActivity.getInfoDialog(this.activity).setPath(this.activity.getString(R.string.ky));
        PageListActivity.getInfoDialog(this.activity).setTitleText("");
        PageListActivity.getInfoDialog(this.activity).setSizeText(this.activity.getString(R.string.l0));
        PageListActivity.getInfoDialog(this.activity).setCloseText(this.activity.getString(R.string.kz));
        PageListActivity.getInfoDialog(this.activity).setOnDismissListener(new FinishOnDismissListener(this));
        PageListActivity.getInfoDialog(this.activity).show();
    }

    @Override
    public void onSuccess(ArrayList<String> items) {
        // An empty item list still posts the runnable, which then does nothing.
        AppContextProvider.runOnMainThread(new AddItemsRunnable(this, items));
    }

    @Override
    public void onFinish() {
        AppContextProvider.runOnMainThread(new EnableButtonRunnable(this));
    }
}
