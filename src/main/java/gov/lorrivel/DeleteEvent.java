/*
 * Enum constants that carry no data, only their identity and declaration order.
 */
package gov.lorrivel;

public enum DeleteEvent {
    DELETE_ING, DELETE_DONE
}
