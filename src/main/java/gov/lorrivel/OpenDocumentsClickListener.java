/*
 * Click handler that records a category click and starts SelectionActivity.
 */
package gov.lorrivel;

import android.content.Intent;
import android.view.View;

import app.picker.SelectionActivity;

/**
 * Logs a category click, then opens SelectionActivity from the fragment's context.
 */
class OpenDocumentsClickListener implements View.OnClickListener {

    final StorageFragment fragment;

    OpenDocumentsClickListener(StorageFragment storageFragment) {
        this.fragment = storageFragment;
    }

    @Override
    public void onClick(View view) {
        AnalyticsTracker.getInstance().trackCategoryClick(2);
        // Starts from the fragment, so the fragment must still be attached to its activity.
        fragment.startActivity(new Intent(fragment.getContext(), SelectionActivity.class));
    }
}
