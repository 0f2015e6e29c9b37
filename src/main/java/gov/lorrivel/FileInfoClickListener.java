/*
 * Click handler that forwards a tap on the info dialog's action view to
 * FileInfoListener.onInfoClicked, passing the owning dialog.
 */
package gov.lorrivel;

import android.view.View;

class FileInfoClickListener implements View.OnClickListener {
    final FileInfoDialog owner;
    final FileInfoListener listener;

    FileInfoClickListener(FileInfoDialog owner, FileInfoListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    public void onClick(View v){
        this.listener.onInfoClicked(this.owner);
    }
}
