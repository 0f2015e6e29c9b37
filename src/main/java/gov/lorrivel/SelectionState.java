/*
 * Three states, running from no item checked, through some, to every item.
 */
package gov.lorrivel;

/**
 * How many of a group's items are checked.
 */
public enum SelectionState {
    NONE_SELECTED,
    MULT_SELECTED,
    ALL_SELECTED
}
