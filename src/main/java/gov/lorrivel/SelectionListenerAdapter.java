package gov.lorrivel;

import android.support.v4.view.ViewPager;

import app.filebrowser.HomeActivity;

public class SelectionListenerAdapter extends ViewPager.SimpleOnPageChangeListener {

    final HomeActivity owner;

    public SelectionListenerAdapter(HomeActivity homeActivity) {
        this.owner = homeActivity;
    }

    /**
     * Forwards the newly selected page to the presenter's onPageSelected. Skipped when HomeActivity
     * has no presenter.
     */
    @Override
    public void onPageSelected(int position) {
        if (HomeActivity.getPresenter(owner) != null) {
            HomeActivity.getPresenter(owner).onPageSelected(position);
        }
    }
}
