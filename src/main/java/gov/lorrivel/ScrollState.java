/*
 * The scroll states a list can be in: idle, scrolling under touch, or flinging.
 */
package gov.lorrivel;

public enum ScrollState {

    SCROLL_STATE_IDLE,
    SCROLL_STATE_TOUCH_SCROLL,
    SCROLL_STATE_FLING
}
