/*
 * Callback with a single notice that some work has finished.
 */
package gov.lorrivel;

public interface FinishCallback {
	void onFinished();
}
