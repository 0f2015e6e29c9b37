/*
 * Bus handler that queues each deleted path on the scheduler's handler as a FileDeletedTask. With
 * plain @Subscribe, EventBus calls it on the posting thread.
 */
package gov.lorrivel;

import org.greenrobot.eventbus.Subscribe;

public class FileDeletedSubscriber implements EventSubscriber<FileDeletedEvent> {

	final ScanScheduler owner;

	FileDeletedSubscriber(ScanScheduler owner) {
		this.owner = owner;
	}

	@Subscribe
	public void onEventMainThread(final FileDeletedEvent event) {
		// Marking busy first makes the loop and scanPath wait until FileDeletedTask finishes.
		owner.state = ScanScheduler.STATE_BUSY;
		owner.handler.post(new FileDeletedTask(this, event));
	}

}
