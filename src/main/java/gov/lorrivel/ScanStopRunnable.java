/*
 * Runnable that stops the manager's app cache scan when run.
 */
package gov.lorrivel;

class ScanStopRunnable implements Runnable
{
	final CleanManager manager;

	ScanStopRunnable(CleanManager manager)
	{
		this.manager = manager;
	}

	@Override
	public void run()
	{
		manager.appCache.stopScan();
	}

}
