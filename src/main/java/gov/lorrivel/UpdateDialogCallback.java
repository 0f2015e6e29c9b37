/*
 * Handles the three outcomes of the update dialog and records them in preferences. Confirming
 * opens the store page stored under update_gp_url. Back and cancel mark the update postponed the
 * first time and cancelled on a repeat. Every outcome clears the checker's updating flag, which
 * showUpdateDialog set.
 */
package gov.lorrivel;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import tk.app.common.util.AppContextProvider;

/**
 * Records the user's answer to the update dialog. update_way 1 (mandatory) skips the postpone
 * flags when confirmed, and back then closes the activity.
 */
class UpdateDialogCallback implements DialogCallback {

    final UpdateDialogRunnable owner;

    UpdateDialogCallback(UpdateDialogRunnable runnable) {
        this.owner = runnable;
    }

    @Override
    public void onConfirmed() {
        PreferenceStore sp = PreferenceStore.getInstance(AppContextProvider.getContext());
        // A missing update_way reads as 2, so the default is not mandatory.
        if (sp.getInt("update_way", 2) != 1) {
            sp.putBoolean("update_version_later", true);
            sp.putLong("update_version_later_time", System.currentTimeMillis());
        }
        Uri uri = Uri.parse(sp.getString("update_gp_url", "market://details?id=com.example.app"));
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        // Pinning the package makes the start throw instead of using another handler when that app
        // is absent.
        it.setPackage("com.android.vending");
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            this.owner.context.startActivity(it);
        } catch (ActivityNotFoundException e) {
            // With no handler for the intent, the activity is finished if it still exists.
            if (!(this.owner.owner.activityRef == null || this.owner.owner.activityRef.get() == null)) {
                this.owner.owner.activityRef.get().finish();
            }
        }
        // Cleared after the attempt, whether or not the start succeeded.
        this.owner.owner.updating = false;
    }

    @Override
    public void onBack() {
        PreferenceStore sp = PreferenceStore.getInstance(AppContextProvider.getContext());
        if (sp.getInt("update_way", 2) != 1) {
            // Example: a first back sets later to true with a timestamp; a second back, with later
            // already true, sets cancel instead.
            if (sp.getBoolean("update_version_later", false)) {
                sp.putBoolean("update_version_cancel", true);
            } else {
                sp.putBoolean("update_version_later", true);
                sp.putLong("update_version_later_time", System.currentTimeMillis());
            }
        } else if (!(this.owner.owner.activityRef == null || this.owner.owner.activityRef.get() == null)) {
            this.owner.owner.activityRef.get().finish();
        }
        this.owner.owner.updating = false;
    }

    @Override
    public void onCancelled() {
        PreferenceStore sp = PreferenceStore.getInstance(AppContextProvider.getContext());
        // Cancel skips the update_way check, so it postpones even a mandatory update.
        if (sp.getBoolean("update_version_later", false)) {
            sp.putBoolean("update_version_cancel", true);
        } else {
            sp.putBoolean("update_version_later", true);
            sp.putLong("update_version_later_time", System.currentTimeMillis());
        }
        this.owner.owner.updating = false;
    }
}
