/*
 * Popup callback that only dismisses the popup it is handed; the FileBrowser it was given is kept
 * in owner.
 */
package gov.lorrivel;

import browser.FileBrowser;

/**
 * Closes the popup whenever it reports being dismissed, with no further effect.
 */
public class MorePopupDismisser implements PopupDismisser {

    final FileBrowser owner;

    public MorePopupDismisser(FileBrowser owner) {
        this.owner = owner;
    }

    @Override
    public void onPopupDismissed(DismissablePopup popup) {
        popup.dismiss();
    }
}
