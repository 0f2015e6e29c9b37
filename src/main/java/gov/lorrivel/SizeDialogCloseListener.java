/*
 * Ties a FileSizeDialog to its FileSizeListener, so the listener learns which dialog closed. Both
 * references are fixed at construction.
 */
package gov.lorrivel;

import android.view.View;

/**
 * Forwards the close click with the owning dialog; the listener must not be null.
 */
class SizeDialogCloseListener implements View.OnClickListener {
    final FileSizeDialog owner;
    final FileSizeListener listener;

    SizeDialogCloseListener(FileSizeDialog owner, FileSizeListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    public void onClick(View v){
        this.listener.onCloseClicked(this.owner);
    }
}
