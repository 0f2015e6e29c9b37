/*
 * Passes the view toggle's selected state to the fragment's controller on each click.
 */
package gov.lorrivel;

import android.view.View;

class ViewModeToggleListener implements View.OnClickListener {
	final BrowserFragment fragment;

	ViewModeToggleListener(BrowserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Forwards the toggle state, which is true while the grid is shown.
		boolean selected = fragment.viewToggle.isSelected();

		// The state is only read, never changed, and the click is dropped while no controller is
		// set.
		if (fragment.controller != null) fragment.controller.onViewToggled(selected);
	}
}
