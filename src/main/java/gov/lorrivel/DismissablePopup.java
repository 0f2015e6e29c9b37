/*
 * Single-method contract for a popup that can be closed on demand.
 */
package gov.lorrivel;

public interface DismissablePopup {
    void dismiss();
}
