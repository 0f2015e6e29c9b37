package gov.lorrivel;

import android.view.View;

/**
 * Forwards the close click with the owning dialog; the listener must not be null.
 */
class CloseClickListener2 implements View.OnClickListener {
    final FileSizeDialog owner;
    final FileSizeListener listener;

    CloseClickListener2(FileSizeDialog owner, FileSizeListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    public void onClick(View v){
        this.listener.onCloseClicked(this.owner);
    }
}
