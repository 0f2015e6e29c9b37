/*
 * Callback that is told when a list's scroll state changes.
 */
package gov.lorrivel;

public interface ScrollStateCallback {

    void onScrollStateChange(ScrollState state);
}
