/*
 * Background task that runs a CleanManager storage scan and reports the outcome on the main
 * thread. onPreExecute registers bus listeners that set the manager's rescanRequested and
 * scanPending flags. doInBackground scans again while a rescan is requested. onPostExecute either
 * hands off a stop or cancel, or records the scan time, publishes size totals and calls the
 * manager's result callback.
 */
package gov.lorrivel;

import android.os.AsyncTask;

class CleanScanTask extends AsyncTask<Void, Void, Void>
{
	private long startTime;
	private EventSubscriber<ScanPendingEvent> scanPendingListener;
	private EventSubscriber<RescanEvent> rescanListener;
	final CleanManager manager;

	CleanScanTask(CleanManager manager)
	{
		this.manager = manager;
	}

	private void recordScanTime()
	{
		// Times the scan from the later of this task's start and the manager's lastScanTime. For
		// example, with start 1000, lastScanTime 4000 and now 9000, the value stored is 5000.
		if (startTime > manager.lastScanTime)
		{
			manager.prefs.putLong("key_clean_scan_time", System.currentTimeMillis() - startTime);
		}
		else
		{
			manager.prefs.putLong("key_clean_scan_time", System.currentTimeMillis() - manager.lastScanTime);
		}
	}

	private void unregisterListeners()
	{
		// Each listener is removed only if it exists and is still registered, so calling this more
		// than once does no harm.
		if (rescanListener != null && manager.bus.isRegistered(rescanListener))
		{
			manager.bus.unregister(rescanListener);
		}

		if (scanPendingListener != null && manager.bus.isRegistered(scanPendingListener))
		{
			manager.bus.unregister(scanPendingListener);
		}
	}

	private void registerListeners()
	{
		// Both flags are cleared before the listeners exist, so only events that arrive after
		// registration count.
		manager.rescanRequested = false;
		manager.scanPending = false;

		rescanListener = new RescanEventListener(this);
		scanPendingListener = new ScanPendingEventListener(this);

		manager.bus.register(rescanListener);
		manager.bus.register(scanPendingListener);
	}

	private void finishScan()
	{
		recordScanTime();
		unregisterListeners();
		// Totals are completed before the residue scan check and published after it. The callback
		// then runs, and scanning is cleared last.
		manager.sizeStats.complete();

		ResidueManager.getInstance(manager.context).startScanIfNeeded();

		manager.sizeStats.publish();
		manager.resultCallback.onScanComplete(manager);

		manager.scanning = false;
	}

	private void runScan()
	{
		startTime = System.currentTimeMillis();
		CleanLogger.debug("CleanManager_Scan", "首次更新数据，重新扫描!");
		// Clears earlier results and every size type and metric total, so a repeated pass does not
		// add onto the previous one.
		manager.resetScanData();
		CleanSizeType.resetAll();
		CleanSizeMetric.resetAll();
		// The app cache size is added only if the cache is already loaded; otherwise this pass
		// leaves it out.
		if (manager.appCache.isLoaded())
		{
			CleanLogger.info("CleanManager_Scan", "应用缓存数据更新成功,系统缓存数据已经加载完成");
			manager.sizeStats.addTypeSize(CleanSizeType.CacheSize, manager.appCache.getCacheSize());
			manager.sizeStats.addMetricSize(CleanSizeMetric.CacheSize, manager.appCache.getCacheSize());
		}
		else
		{
			CleanLogger.info("CleanManager_Scan", "应用缓存数据更新成功,系统缓存数据尚未加载完成");
		}
		manager.scanStorage();
		manager.updateScanState();
	}

	@Override
	protected Void doInBackground(Void... params)
	{
		manager.scanRunner.start();
		manager.updateScanState();

		// A pass runs only when a RescanEvent has set the flag. Each pass clears the flag first,
		// so an event that arrives during runScan causes one more pass.
		while (manager.rescanRequested)
		{
			manager.rescanRequested = false;
			runScan();
		}

		// On stop or cancel, scanRunner.finish is skipped, and onPostExecute handles the outcome.
		if (manager.stopRequested || manager.cancelRequested)
		{
			return null;
		}

		// A scan-pending signal that arrived during scanning is only logged and cleared here.
		if (manager.scanPending)
		{
			manager.scanPending = false;
			CleanLogger.warn("CleanManager_Scan", "扫描未完成,收到应用缓存语言更新!");
		}

		manager.scanRunner.finish();

		return null;
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		startTime = System.currentTimeMillis();
		registerListeners();
	}

	@Override
	protected void onPostExecute(Void result)
	{
		super.onPostExecute(result);

		if (manager.stopRequested)
		{
			unregisterListeners();
			manager.onScanStopped();
		}
		else if (manager.cancelRequested)
		{
			unregisterListeners();
			manager.onScanCancelled();
		}
		else
		{
			finishScan();
		}
	}
}
