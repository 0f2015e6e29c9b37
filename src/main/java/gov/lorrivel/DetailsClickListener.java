/*
 * Click handler that forwards a tap on the size dialog's details view to
 * FileSizeListener.onDetailsClicked, passing the owning dialog so the listener can act on it.
 */
package gov.lorrivel;

import android.view.View;

class DetailsClickListener implements View.OnClickListener {
    final FileSizeDialog owner;
    final FileSizeListener listener;

    DetailsClickListener(FileSizeDialog owner, FileSizeListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    public void onClick(View v){
        this.listener.onDetailsClicked(this.owner);
    }
}
