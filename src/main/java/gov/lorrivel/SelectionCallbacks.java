package gov.lorrivel;

import android.app.Activity;

import java.io.File;
import java.util.ArrayList;

/**
 * Bridges the selection bar to the controller. getFiles hands over the current selection, or null
 * when there is no controller.
 */
class SelectionCallbacks implements FileHost {
	final BrowserFragment fragment;

	SelectionCallbacks(BrowserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public ArrayList<File> getFiles() {
		return fragment.controller != null ? fragment.controller.getSelection() : null;
	}

	@Override
	public void refresh() {
		// refresh starts a move and clearSelection starts a copy. Both log the same event first.
		AnalyticsTracker.getInstance().track(3);
		if(fragment.controller != null) fragment.controller.onMove();
	}

	@Override
	public void clearSelection() {
		AnalyticsTracker.getInstance().track(3);
		if (fragment.controller != null) fragment.controller.onCopy();
	}

	@Override
	public Activity getActivity() {
		return fragment.getActivity();
	}
}
