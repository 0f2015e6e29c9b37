/*
 * A singleton that owns a background handler thread and coordinates index rebuilds with name
 * queries through a shared state value. When idle, scanPath queues an immediate query; otherwise
 * it schedules a delayed one. startPeriodicScan must be called before the repeating rebuild loop
 * begins.
 */
package gov.lorrivel;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import tk.app.common.util.AppContextProvider;

public class ScanScheduler{
	
	private ScanScheduler(){
		scanThread = new HandlerThread("scan_thread", Process.THREAD_PRIORITY_BACKGROUND);
		fileFinder = new FileFinder();
		pendingChanges = 0;
		subscriber = new FileDeletedSubscriber(this);
		if(!scanThread.isAlive()) {
			scanThread.start();
			handler = new Handler(scanThread.getLooper());
		}
		if (!AppContextProvider.getEventBus().isRegistered(subscriber)) {
			AppContextProvider.getEventBus().register(subscriber);
		}
		database = new ExternalStorageDao(AppContextProvider.getContext());
	}

	/**
	 * The values of state, set by this class and by its tasks.
	 */
	static final int STATE_LISTING = 1;
	static final int STATE_SAVING = 2;
	static final int STATE_BUSY = 3;
	static final int STATE_IDLE = 4;

	volatile int state = STATE_IDLE;

	private HandlerThread scanThread;
	ExternalStorageDao database;
	FileFinder fileFinder;
	Handler handler;
	/**
	 * Counts queries that arrived while the table was empty; ScanLoopTask posts its new list and
	 * resets the count to 0 when it is above zero.
	 */
	volatile int pendingChanges;//记录是否有需要处理的文件变化事件
	private EventSubscriber<FileDeletedEvent> subscriber;

	private static ScanScheduler me;
	
	public static ScanScheduler getInstance() {
		if (me == null) {
			me = new ScanScheduler();
		}
		return me;
	}

	public void scanPath(String path) {
		if (path != null) {
			if (state == STATE_IDLE) {
				state = STATE_BUSY;
				if (handler != null) {
					handler.post(new ScanPathTask(this, path));
				} else {
					// With no handler the state is restored, so later requests are not blocked in
					// BUSY.
					state = STATE_IDLE;
				}
			} else {   
				// When not idle, the query is retried once after 8 seconds by DelayedScanTask,
				// which answers only during listing.
				AppContextProvider.executeDelayed(new DelayedScanTask(this, path), 8 * 1000);
			}
		}
	}
	/**
	 * Each call posts another loop task, and each loop keeps rescheduling itself.
	 */
	public void startPeriodicScan() {
		if (handler != null) {
			handler.post(new ScanLoopTask(this));
		}
	}
}
