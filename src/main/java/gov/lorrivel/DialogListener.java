/*
 * Marker interface with no methods; implementers only declare the type.
 */
package gov.lorrivel;

public interface DialogListener {
}
