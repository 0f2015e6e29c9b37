package gov.lorrivel;

import android.view.View;

import browser.FileBrowser;

public class CancelListener2 implements View.OnClickListener {
    final FileBrowser owner;

    public CancelListener2(FileBrowser fileBrowser) {
        this.owner = fileBrowser;
    }

    public void onClick(View v) {
        // handleCancel runs first. The popup is then cleared so a later click skips it.
        FileBrowser.handleCancel(this.owner);
        if (FileBrowser.getPopup(this.owner) != null) {
            FileBrowser.getPopup(this.owner).dismiss();
            FileBrowser.setPopup(this.owner,null);
        }
    }
}
