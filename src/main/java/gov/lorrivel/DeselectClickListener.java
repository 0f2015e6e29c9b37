/*
 * Click handler that clears the browser's selection and closes its popup, if one is open, through
 * FileBrowser's static accessors rather than fields of its own.
 */
package gov.lorrivel;

import android.view.View;

import browser.FileBrowser;

public class DeselectClickListener implements View.OnClickListener {
    final FileBrowser owner;

    public DeselectClickListener(FileBrowser fileBrowser) {
        this.owner = fileBrowser;
    }

    public void onClick(View v) {
        // deselect runs first. The popup is then cleared so a later click skips it.
        FileBrowser.deselect(this.owner);
        if (FileBrowser.getPopup(this.owner) != null) {
            FileBrowser.getPopup(this.owner).dismiss();
            FileBrowser.setPopup(this.owner,null);
        }
    }
}
