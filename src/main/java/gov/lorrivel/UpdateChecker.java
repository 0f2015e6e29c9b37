/*
 * Starts an update fetch when created and, on request, shows an update dialog after a one-second
 * delay. A visible earlier dialog is dismissed, or a still-pending post is cancelled, before the
 * new one is scheduled. The dialog's callback later clears updating.
 */
package gov.lorrivel;

import android.app.Activity;
import android.os.Handler;

import java.lang.ref.WeakReference;

public class UpdateChecker {

    boolean updating;
    private MessageDialog dialog;
    WeakReference<Activity> activityRef;
    private UpdateDialogRunnable dialogTask;
    private final Handler handler = new Handler();

    public UpdateChecker(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        checkForUpdate();
    }

    private void checkForUpdate() {
        if (ServerSource.shouldFetch()) {
            new ServerSource().fetch();
        }
    }

    public void showUpdateDialog() {
        if (ServerSource.hasUpdate()) {
            this.updating = true;
            if (this.dialog != null) {
                if (this.dialog.isShowing()) {
                    this.dialog.dismiss();
                } else {
                    // A dialog that is not showing may still have its runnable queued, so that
                    // post is removed.
                    this.handler.removeCallbacks(this.dialogTask);
                }
            }
            this.dialog = new MessageDialog(this.activityRef.get(), false);
            this.dialogTask = new UpdateDialogRunnable(this, this.dialog, this.activityRef.get());
            this.handler.postDelayed(this.dialogTask, 1000);
        }
    }
}
