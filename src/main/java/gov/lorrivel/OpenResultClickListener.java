/*
 * Starts ResultActivity from the attached storage fragment, first recording category click 2, just
 * as the file-browser listener does.
 */
package gov.lorrivel;

import android.content.Intent;
import android.view.View;

import result.ResultActivity;

class OpenResultClickListener implements View.OnClickListener {

    final StorageFragment fragment;

    OpenResultClickListener(StorageFragment storageFragment) {
        this.fragment = storageFragment;
    }

    @Override
    public void onClick(View view) {
        AnalyticsTracker.getInstance().trackCategoryClick(2);
        fragment.startActivity(new Intent(fragment.getContext(), ResultActivity.class));
    }
}
