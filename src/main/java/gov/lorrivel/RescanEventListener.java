/*
 * Bus subscriber that sets the manager's rescanRequested flag on the main thread, so the
 * CleanScanTask loop makes another pass.
 */
package gov.lorrivel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RescanEventListener implements EventSubscriber<RescanEvent>
{
	final CleanScanTask task;

	RescanEventListener(CleanScanTask task)
	{
		this.task = task;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(RescanEvent event)
	{
		task.manager.rescanRequested = true;
	}
}
