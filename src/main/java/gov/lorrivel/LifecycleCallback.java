/*
 * Two-method callback that is told when something starts and when it stops.
 */
package gov.lorrivel;

public interface LifecycleCallback {

    void start();

    void stop();
}
