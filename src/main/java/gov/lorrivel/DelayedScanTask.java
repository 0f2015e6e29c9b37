/*
 * Answers a name query after a delay, for a query made while the scheduler was not idle.
 */
package gov.lorrivel;

import java.util.ArrayList;

import files.FileInfo;

import tk.app.common.util.AppContextProvider;

class DelayedScanTask implements Runnable {

	final ScanScheduler owner;
	final String path;

	DelayedScanTask(ScanScheduler owner, String path) {
		this.owner = owner;
		this.path = path;
	}

	@Override
	public void run() {
		// The query acts only while a full listing is in progress; in any other state it is
		// dropped.
		if (owner.state == ScanScheduler.STATE_LISTING) {
			if (owner.database.hasRecords()) {                                      //database has records
				ArrayList<FileInfo> files = owner.database.queryByName(path);
				AppContextProvider.getEventBus().post(new FilesEvent(files));
			} else {
				// With an empty table, this counter makes ScanLoopTask post the fresh list once it
				// is saved.
				owner.pendingChanges++;
			}
		}
	}

}
