/*
 * Click handler that forwards a tap on the negative view to FileNameListener.onNegativeAction,
 * passing the owning dialog.
 */
package gov.lorrivel;

import android.view.View;

class NegativeClickListener implements View.OnClickListener {
    final FileNameDialog owner;
    final FileNameListener listener;

    NegativeClickListener(FileNameDialog owner, FileNameListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    public void onClick(View v){
        this.listener.onNegativeAction(this.owner);
    }
}
