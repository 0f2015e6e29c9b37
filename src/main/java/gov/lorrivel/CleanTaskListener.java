/*
 * Callback told when a CleanTask starts and when it finishes.
 */
package gov.lorrivel;

public interface CleanTaskListener
{
	void onTaskStarted(CleanTask task);

	void onTaskFinished(CleanTask task);
}
