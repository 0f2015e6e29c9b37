/*
 * Click handler that forwards a tap on the positive view to FileNameListener.onPositiveAction,
 * passing the owning dialog.
 */
package gov.lorrivel;

import android.view.View;

class PositiveClickListener implements View.OnClickListener {
    final FileNameDialog owner;
    final FileNameListener listener;

    PositiveClickListener(FileNameDialog owner, FileNameListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    public void onClick(View v){
        this.listener.onPositiveAction(this.owner);
    }
}
