/*
 * Rebuilds the whole file index on the scheduler's handler thread and then reschedules itself.
 * After a completed pass it runs again in 20 minutes; while a single-path query holds the BUSY
 * state, it checks again every 2 seconds.
 */
package gov.lorrivel;

import java.util.ArrayList;

import files.FileInfo;

import tk.app.common.util.AppContextProvider;

class ScanLoopTask implements Runnable {

	final ScanScheduler owner;

	ScanLoopTask(ScanScheduler owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.state != ScanScheduler.STATE_BUSY) {
			owner.state = ScanScheduler.STATE_LISTING;
			ArrayList<FileInfo> files = owner.fileFinder.findFiles();//scan all files in storage.
			owner.state = ScanScheduler.STATE_SAVING;
			owner.database.saveAll(files);
			// Queries that found an empty table during listing get their answer here, as the full
			// new list.
			if (owner.pendingChanges > 0) {
				AppContextProvider.getEventBus().post(new FilesEvent(files));
				owner.pendingChanges = 0;
			}
			// Back to IDLE before the next run is queued, so scanPath can queue a direct query
			// again.
			owner.state = ScanScheduler.STATE_IDLE;
			owner.handler.postDelayed(this, 20 * 60 * 1000);

		} else {         
			owner.handler.postDelayed(this, 2 * 1000);
		}
	}

}
