/*
 * Shows a delete confirmation for a MediaPanel. The ConfirmDialog is created on the first click
 * and stored on the panel, so later clicks show the same instance.
 */
package gov.lorrivel;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final MediaPanel panel;

    DeleteClickListener(MediaPanel panel) {
        this.panel = panel;
    }

    public void onClick(View v) {
        if(panel.confirmDialog == null) {
            // The confirm listener holds this click listener and reaches the panel through it.
            panel.confirmDialog = new ConfirmDialog(panel.getActivity(), new DeleteConfirmListener(this));
        }
        panel.confirmDialog.show();
    }
}
