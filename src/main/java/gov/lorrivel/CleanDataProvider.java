/*
 * Lazily creates one shared provider, and with it the single CleanManager, on the first
 * getInstance call; later calls ignore their context. It routes rescan requests and turns a
 * finished scan into a ScanDoneEvent marked done.
 */
package gov.lorrivel;

import android.content.Context;

/**
 * Holds the one CleanManager and tells the app when its scan has completed.
 */
public class CleanDataProvider {

	private static CleanDataProvider instance;

	private final CleanManager manager;

	private CleanDataProvider(Context context) {
		manager = new CleanManager(context, this);
	}

	public static synchronized CleanDataProvider getInstance(Context context) {
		if (instance == null) {
			// The application context is stored rather than the caller's, so the long-lived
			// singleton does not retain an activity.
			instance = new CleanDataProvider(context.getApplicationContext());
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
