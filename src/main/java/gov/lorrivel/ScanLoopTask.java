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
		// While busy, retry in 2 s; otherwise rebuild the index and reschedule in 20 minutes
		// (1,200,000 ms).
		if (owner.state != 3) {// not busy
			owner.state = 1; // listing
			ArrayList<FileInfo> files = owner.fileFinder.findFiles();//scan all files in storage.
			owner.state = 2; // saving
			owner.database.saveAll(files);
			// Lookups deferred while listing into an empty index are all answered by posting this
			// one list.
			if (owner.pendingChanges > 0) {
				AppContextProvider.getEventBus().post(new FilesEvent(files));
				owner.pendingChanges = 0;
			}
			owner.state = 4; // idle
			owner.handler.postDelayed(this, 20 * 60 * 1000);

		} else {         
			owner.handler.postDelayed(this, 2 * 1000);
		}
	}

}
