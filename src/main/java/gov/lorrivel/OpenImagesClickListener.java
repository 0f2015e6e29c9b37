/*
 * Click handler that starts FileBrowserActivity for the storage the fragment has chosen.
 */
package gov.lorrivel;

import browser.FileBrowserActivity;

import android.content.Intent;
import android.view.View;

class OpenImagesClickListener
        implements View.OnClickListener {
    final StorageFragment fragment;

    OpenImagesClickListener(StorageFragment parent) {
        fragment = parent;

    }

    /**
     * Opens the file browser for the storage the tabs currently select; the tracking call is made
     * first.
     */
    public void onClick(View v) {
        AnalyticsTracker.getInstance().track(2);
        Intent intent = new Intent(fragment.getActivity(), FileBrowserActivity.class);
        // The fragment's internalStorage flag is read at click time, so a tab change made before
        // the click is followed.
        intent.putExtra("arg_is_internal_storage", fragment.internalStorage);

        fragment.startActivity(intent);
    }
}
