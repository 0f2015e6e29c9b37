/*
 * Single-method contract for a menu that can be closed on demand.
 */
package gov.lorrivel;

public interface DismissableMenu {
    void dismiss();
}
