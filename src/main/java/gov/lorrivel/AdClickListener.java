/*
 * Refreshes the ad view on a click, but only when the last-added child of the activity's container
 * is an AdContainerView; an empty container or any other last child leaves the click with no
 * effect.
 */
package gov.lorrivel;

import android.view.View;

import ui.browse.BrowseActivity;

public class AdClickListener implements View.OnClickListener {
	final BrowseActivity activity;
	
	public AdClickListener(BrowseActivity owner){
		activity = owner;
	}
	
	@Override
	public void onClick(View v) {
		if (BrowseActivity.getContainer(activity).getChildCount() > 0) {
			View lastView = BrowseActivity.getContainer(activity).getChildAt(BrowseActivity.getContainer(activity).getChildCount() - 1);
			if (lastView != null && lastView instanceof AdContainerView) {
				((AdContainerView) lastView).refresh();
			}
		}
	}
}
