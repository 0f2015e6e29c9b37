/*
 * Forwards a paste cancel to the fragment's controller, then its listener.
 */
package gov.lorrivel;

import android.view.View;

class PasteCancelClickListener implements View.OnClickListener {
	final BrowserFragment fragment;

	PasteCancelClickListener(BrowserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// The controller acts first, then the host is notified through onCancel.
		if (fragment.controller != null) fragment.controller.onCancelPaste();
		if (fragment.listener != null) {
			fragment.listener.onCancel();
		}
	}
}
