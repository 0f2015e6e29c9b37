package gov.lorrivel;

class ScanResultTask implements Runnable {

	final ScanResultSubscriber owner;
	final ScanResult result;

	ScanResultTask(ScanResultSubscriber owner, ScanResult result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public void run() {
		// Runs on the scan thread; removes this path's row, then frees the scheduler.
		owner.owner.database.deleteByPath(result.path);
		owner.owner.state = ScanScheduler.STATE_IDLE;
	}

}
