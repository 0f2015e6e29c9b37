/*
 * Opens FileBrowserActivity from the storage fragment, recording a category click with code 2
 * before starting it. The fragment must be attached for the start to work.
 */
package gov.lorrivel;

import android.content.Intent;
import android.view.View;

import browser.FileBrowserActivity;

class OpenFileBrowserClickListener implements View.OnClickListener {

    final StorageFragment fragment;

    OpenFileBrowserClickListener(StorageFragment storageFragment) {
        this.fragment = storageFragment;
    }

    @Override
    public void onClick(View view) {
        AnalyticsTracker.getInstance().trackCategoryClick(2);
        fragment.startActivity(new Intent(fragment.getContext(), FileBrowserActivity.class));
    }
}
