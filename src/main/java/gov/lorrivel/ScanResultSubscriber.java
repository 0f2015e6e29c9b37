package gov.lorrivel;

import org.greenrobot.eventbus.Subscribe;

public class ScanResultSubscriber implements EventSubscriber<ScanResult> {

	final ScanScheduler owner;

	ScanResultSubscriber(ScanScheduler owner) {
		this.owner = owner;
	}

	@Subscribe
	public void onEventMainThread(final ScanResult result) {
		// Marking busy first makes the loop and scanPath wait until ScanResultTask finishes.
		owner.state = ScanScheduler.STATE_BUSY;
		owner.handler.post(new ScanResultTask(this, result));
	}

}
