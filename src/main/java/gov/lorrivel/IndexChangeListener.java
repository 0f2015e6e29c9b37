/*
 * Callback that is handed one int index when it changes.
 */
package gov.lorrivel;

public interface IndexChangeListener {
    void onIndexChanged(int index);
}
