/*
 * A single callback with no arguments, so listeners must read the new selection themselves.
 */
package gov.lorrivel;

/**
 * Told when the selection of an archive list changes.
 */
public interface ActionHandler {

    void onChanged();
}
