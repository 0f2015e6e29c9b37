package gov.lorrivel;

import app.filebrowser.HomeActivity;

public class SelectionListenerAdapter extends BaseSelectionListener {

    final HomeActivity owner;

    public SelectionListenerAdapter(HomeActivity homeActivity) {
        this.owner = homeActivity;
    }

    /**
     * Forwards the new selection count to the presenter's onProgress. Skipped when HomeActivity
     * has no presenter.
     */
    @Override
    public void onSelectionCountChanged(int i) {
        if (HomeActivity.getPresenter(owner) != null) {
            HomeActivity.getPresenter(owner).onProgress(i);
        }
    }
}
