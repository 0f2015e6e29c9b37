package gov.lorrivel;

import org.greenrobot.eventbus.ThreadMode;

class RescanEventListener implements EventSubscriber<RescanEvent>
{
	final CleanScanTask task;

	RescanEventListener(CleanScanTask task)
	{
		this.task = task;
	}

	/**
	 * Runs on the main thread and only sets the flag that doInBackground checks between passes.
	 */
	@EventHandler(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(RescanEvent event)
	{
		task.manager.rescanRequested = true;
	}
}
