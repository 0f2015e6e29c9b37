/*
 * Handles a ClosePageEvent, which EventBus delivers on the main thread. A close event finishes the
 * activity; otherwise the last child of the activity's container is removed, and the activity is
 * told when that leaves the container empty.
 */
package gov.lorrivel;

import android.view.View;

import ui.browse.BrowseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CloseEventSubscriber implements EventSubscriber<ClosePageEvent> {
	final BrowseActivity activity;
	
	public CloseEventSubscriber(BrowseActivity owner) {
		activity = owner;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ClosePageEvent event) {
		if (event.close) {
			activity.finish();
		}
		else if (BrowseActivity.getContainer(activity) != null && BrowseActivity.getContainer(activity).getChildCount() > 0) {
			View lastChild = BrowseActivity.getContainer(activity).getChildAt(BrowseActivity.getContainer(activity).getChildCount() - 1);
			if (lastChild != null) {
				BrowseActivity.getContainer(activity).removeView(lastChild);
			}
			
			if (BrowseActivity.getContainer(activity).getChildCount() == 0) {
				BrowseActivity.onContainerEmptied(activity);
			}
		}
		else {
			// Reached both when the container is null and when it has no children to remove.
			BrowseActivity.onContainerMissing(activity);
		}
	}

}
