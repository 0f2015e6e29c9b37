/*
 * Fills the update dialog from stored preferences and shows it; the checker's handler runs it
 * after the delay. It sets the title, the confirm text, the stored version detail as the message,
 * and a callback that records the answer.
 */
package gov.lorrivel;

import android.content.Context;

import com.mymedia.file.manager.R;

class UpdateDialogRunnable implements Runnable {

    final UpdateChecker owner;
    private MessageDialog dialog;
    Context context;
    private PreferenceStore prefs;

    public UpdateDialogRunnable(UpdateChecker checker, MessageDialog dialog, Context context) {
        this.owner = checker;
        this.dialog = dialog;
        this.context = context;
        this.prefs = PreferenceStore.getInstance(context);
    }

    @Override
    public void run() {
        this.dialog.setTitleText(R.string.l4);
        // update_way 1 means the update is mandatory
        if (this.prefs.getInt("update_way", 2) == 1) {
            this.dialog.hideCloseButton();
        }
        this.dialog.setPositiveText(R.string.l5);
        this.dialog.setMessage(this.prefs.getString("update_version_detail", ""));
        this.dialog.setListener(new UpdateDialogCallback(this));
        // The post is delayed, so the dialog shows only if the activity is still present and not
        // finishing.
        if (this.owner.activityRef.get() != null && !this.owner.activityRef.get().isFinishing()) {
            this.dialog.show();
        }
    }
}
