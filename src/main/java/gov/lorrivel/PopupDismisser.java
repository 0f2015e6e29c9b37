/*
 * Callback a popup reports its dismissal to; MorePopupDismisser implements it.
 */
package gov.lorrivel;

public interface PopupDismisser {
    void onPopupDismissed(DismissablePopup popup);
}
