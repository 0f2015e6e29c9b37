/*
 * Holds the subscriber and its event so the deletion can run later through the scheduler's
 * handler, reaching the scheduler through owner.owner.
 */
package gov.lorrivel;

class FileDeletedTask implements Runnable {

	final FileDeletedSubscriber owner;
	final FileDeletedEvent event;

	FileDeletedTask(FileDeletedSubscriber owner, FileDeletedEvent event) {
		this.owner = owner;
		this.event = event;
	}

	@Override
	public void run() {
		// Runs on the scan thread; removes this path's row, then frees the scheduler.
		owner.owner.database.deleteByPath(event.path);
		owner.owner.state = ScanScheduler.STATE_IDLE;
	}

}
