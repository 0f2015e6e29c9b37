/*
 * Forwards a paste confirm to the fragment's controller, then its listener.
 */
package gov.lorrivel;

import android.view.View;

class PasteClickListener implements View.OnClickListener {
	final BrowserFragment fragment;

	PasteClickListener(BrowserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// Logs the event, lets the controller act, then notifies the host through onConfirm.
		AnalyticsTracker.getInstance().track(3);
		if (fragment.controller != null) fragment.controller.onPaste();
		if (fragment.listener != null) {
			fragment.listener.onConfirm();
		}

	}
}
