/*
 * Handles the confirm button of a MessageDialog. It calls onConfirmed before dismissing the
 * dialog.
 */
package gov.lorrivel;

import android.view.View;

class PositiveButtonListener implements View.OnClickListener {
    final MessageDialog owner;

    PositiveButtonListener(MessageDialog owner) {
        this.owner = owner;
    }

    public void onClick(View v){
        this.owner.listener.onConfirmed();
        this.owner.dismiss();
    }
}
