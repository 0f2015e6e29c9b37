package gov.lorrivel;

import browser.FileBrowser;

/**
 * Closes the popup whenever it reports being dismissed, with no further effect.
 */
public class PopupDismissListener2 implements PopupDismisser {

    final FileBrowser owner;

    public PopupDismissListener2(FileBrowser owner) {
        this.owner = owner;
    }

    @Override
    public void onPopupDismissed(DismissablePopup popup) {
        popup.dismiss();
    }
}
