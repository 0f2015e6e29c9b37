/*
 * A click listener that finishes the DialogActivity it was built with, whatever view was clicked.
 */
package gov.lorrivel;

import android.view.View;

import ui.dialog.screen.DialogActivity;

public class ViewerCloseClickListener implements View.OnClickListener {

    final DialogActivity host;

    public ViewerCloseClickListener(DialogActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Any click closes host directly, without notifying its controller.
        host.finish();
    }
}
