/*
 * Single-method callback interface that lets a caller trigger one action with no arguments.
 */
package gov.lorrivel;

public interface ActionCallback2 {

    void onAction();
}
