/*
 * Single-method callback with no arguments, run when an action happens.
 */
package gov.lorrivel;

public interface Callback {
    void onAction();
}
