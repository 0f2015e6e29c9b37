/*
 * Answers one name query from the index on the handler thread and posts the matches, then sets the
 * scheduler back to IDLE, releasing the BUSY state that scanPath set.
 */
package gov.lorrivel;

import java.util.ArrayList;

import files.FileInfo;

import tk.app.common.util.AppContextProvider;

class ScanPathTask implements Runnable {

	final ScanScheduler owner;
	final String path;

	ScanPathTask(ScanScheduler owner, String path) {
		this.owner = owner;
		this.path = path;
	}

	@Override
	public void run() {
		ArrayList<FileInfo> files = owner.database.queryByName(path);
		AppContextProvider.getEventBus().post(new FilesEvent(files));
		owner.state = ScanScheduler.STATE_IDLE;
	}

}
