/*
 * Opens FileSettingsActivity from the storage page. It first sets alertShown, so a later
 * MediaScanEvent no longer starts the banner count animation.
 */
package gov.lorrivel;

import android.content.Intent;
import android.view.View;

import feature.settings.FileSettingsActivity;

class OpenSettingsListener
        implements View.OnClickListener {
    final StorageFragment fragment;

    OpenSettingsListener(StorageFragment parent) {
        fragment = parent;

    }

    public void onClick(View v) {
        fragment.alertShown = true;
        Intent intent = new Intent(fragment.getActivity(), FileSettingsActivity.class);
        fragment.startActivity(intent);
    }
}
