/*
 * Finishes the activity whenever the Snackbar is dismissed, whatever the dismiss event was.
 */
package zipview;

import android.support.design.widget.Snackbar;

class ResultSnackbarCallback extends Snackbar.Callback {
    final ZipActivity activity;

    ResultSnackbarCallback(ZipActivity parent) {
        activity = parent;

    }

    @Override
    public void onDismissed(Snackbar bar, int event) {
        activity.finish();
    }
}
