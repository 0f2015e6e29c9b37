/*
 * Bus subscriber that sets the manager's scanPending flag on the main thread. CleanScanTask only
 * logs and clears that flag after scanning.
 */
package gov.lorrivel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScanPendingEventListener implements EventSubscriber<ScanPendingEvent>
{
	final CleanScanTask task;

	ScanPendingEventListener(CleanScanTask task)
	{
		this.task = task;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ScanPendingEvent event)
	{
		task.manager.scanPending = true;
	}
}
