/*
 * Handles the close icon of a MessageDialog. It reports onCancelled to the dialog's listener and
 * then dismisses the dialog.
 */
package gov.lorrivel;

import android.view.View;

class NegativeButtonListener implements View.OnClickListener {
    final MessageDialog owner;

    NegativeButtonListener(MessageDialog owner) {
        this.owner = owner;
    }

    public void onClick(View v){
        this.owner.listener.onCancelled();
        this.owner.dismiss();
    }
}
