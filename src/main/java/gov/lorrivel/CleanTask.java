/*
 * Contract for a task that can be started, stopped and asked whether it is running.
 */
package gov.lorrivel;

public interface CleanTask
{
	void start();

	void stop();

	boolean isRunning();
}
