/*
 * Callback that receives the new position when it changes.
 */
package gov.lorrivel;

public interface PositionCallback {

    void onPositionChanged(int position);
}
