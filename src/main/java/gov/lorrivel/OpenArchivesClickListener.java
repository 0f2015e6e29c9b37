/*
 * Click handler that records a category click and starts BrowserActivity.
 */
package gov.lorrivel;

import android.content.Intent;
import android.view.View;

import browser.BrowserActivity;

/**
 * Logs a category click, then opens BrowserActivity from the fragment's context.
 */
class OpenArchivesClickListener implements View.OnClickListener {

    final StorageFragment fragment;

    OpenArchivesClickListener(StorageFragment storageFragment) {
        this.fragment = storageFragment;
    }

    @Override
    public void onClick(View view) {
        AnalyticsTracker.getInstance().trackCategoryClick(2);
        // getContext is null once the fragment is detached, and startActivity needs it attached to
        // an activity.
        fragment.startActivity(new Intent(fragment.getContext(), BrowserActivity.class));
    }
}
