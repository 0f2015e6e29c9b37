/*
 * Builds the groups with the presenter's helper and provider on whichever thread runs it, then
 * hands the result to the UI thread.
 */
package gov.lorrivel;

import java.util.List;

import tk.app.common.util.AppContextProvider;

class DocumentGroupsLoadRunnable
        implements Runnable {
    final SelectionPresenter presenter;

    DocumentGroupsLoadRunnable(SelectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        List<MediaGroup> result = presenter.helper.listGroups(presenter.provider);
        AppContextProvider.runOnUiThread(new DocumentGroupsShowRunnable(this, result));
    }
}
