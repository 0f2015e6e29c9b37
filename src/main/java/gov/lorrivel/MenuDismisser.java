/*
 * Callback a menu uses to ask its owner to close it.
 */
package gov.lorrivel;

/**
 * Closes a menu once an action of it is done; the second form first clears the selection.
 */
public interface MenuDismisser {
    void onMenuDismissed(DismissableMenu menu);

    void onMenuDismissed(DismissableMenu menu, boolean clearSelection);
}
