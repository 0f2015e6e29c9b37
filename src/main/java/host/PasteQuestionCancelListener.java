/*
 * On cancel, stops the waiting paste task under its key when there is one, then finishes the host
 * screen.
 */
package host;

import android.content.DialogInterface;

import gov.lorrivel.FileOperationManager;

class PasteQuestionCancelListener
        implements DialogInterface.OnCancelListener {
    final HostActivity activity;
    final String waitingTask;

    PasteQuestionCancelListener(HostActivity parent, String pasteKey) {
        activity = parent;
        waitingTask = pasteKey;

    }

    @Override
    public void onCancel(DialogInterface cancelled) {
        // null for the failed-entries dialog, which has no task to stop.
        if (waitingTask != null) {
            FileOperationManager.getInstance().cancelTask(waitingTask);
        }
        activity.finish();
    }
}
