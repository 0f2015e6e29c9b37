/*
 * Base clean task holding volatile running, paused and cancelled flags; isRunning reports only the
 * running flag.
 */
package gov.lorrivel;

public abstract class AbstractCleanTask implements CleanTask
{
	protected volatile boolean running = false;
	protected volatile boolean paused = false;
	protected volatile boolean cancelled = false;

	@Override
	public boolean isRunning()
	{
		return running;
	}
}
