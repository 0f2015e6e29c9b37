/*
 * Closing action for a snackbar: it dismisses the snackbar when one was given and then finishes
 * the hosting zip activity, so the screen closes even with a null snackbar.
 */
package gov.lorrivel;

import android.support.design.widget.Snackbar;
import android.view.View;

import zipview.ZipActivity;

public class SnackbarCloseListener implements View.OnClickListener {

    final ZipActivity activity;
    final Snackbar snackbar;

    public SnackbarCloseListener(ZipActivity activity, Snackbar snackbar) {
        this.activity = activity;
        this.snackbar = snackbar;
    }

    @Override
    public void onClick(View view) {
        if (snackbar != null) {
            snackbar.dismiss();
        }
        activity.finish();
    }

}
