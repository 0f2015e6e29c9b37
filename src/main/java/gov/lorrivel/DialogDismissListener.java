/*
 * Handles the info click on a file info dialog by dismissing that dialog.
 */
package gov.lorrivel;

import browser.FileBrowser;

public class DialogDismissListener implements FileInfoListener {

    final FileBrowser owner;

    public DialogDismissListener(FileBrowser owner) {
        this.owner = owner;
    }

    @Override
    public void onInfoClicked(FileInfoDialog dialog) {
        dialog.dismiss();
    }
}
