package gov.lorrivel;

import android.content.Context;

import tk.app.common.util.AppContextProvider;

/**
 * Holds the one CleanManager and tells the app when its scan has completed.
 */
public class CleanDataProvider {

	private static CleanDataProvider instance;

	private final CleanManager manager;

	private CleanDataProvider(Context context) {
		manager = new CleanManager(context, this);
	}

	/**
	 * The provider of the running app: one built for another application context (an earlier
	 * app in this process) is let go, its scan cancelled.
	 */
	public static synchronized CleanDataProvider getInstance(Context context) {
		Context app = context.getApplicationContext();
		if (instance == null || instance.manager.context != app && app == AppContextProvider.getContext()) {
			if (instance != null) {
				instance.manager.cancelScan();
			}
			instance = new CleanDataProvider(app);
		}
		return instance;
	}

	public CleanManager getCleanManager() {
		return manager;
	}

	/**
	 * Starts a scan, or makes the running one do one more full pass.
	 */
	public void rescan() {
		if (manager.scanning) {
			manager.bus.post(new RescanEvent());
		} else {
			manager.startScan();
		}
	}

	void onScanComplete(CleanManager manager) {
		ScanDoneEvent event = new ScanDoneEvent();
		event.setDone(true);
		manager.bus.post(event);
	}
}
