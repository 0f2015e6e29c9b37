/*
 * Click handler that shows file info for its FileBrowser, then dismisses and forgets that
 * browser's popup if one is open.
 */
package gov.lorrivel;

import android.view.View;

import browser.FileBrowser;

public class InfoClickListener implements View.OnClickListener {
    final FileBrowser owner;

    public InfoClickListener(FileBrowser fileBrowser) {
        this.owner = fileBrowser;
    }

    public void onClick(View v) {
        // showInfo runs first. The popup is then cleared so a later click skips it.
        FileBrowser.showInfo(this.owner);
        if (FileBrowser.getPopup(this.owner) != null) {
            FileBrowser.getPopup(this.owner).dismiss();
            FileBrowser.setPopup(this.owner ,null);
        }
    }
}
