/*
 * Opens a tapped breadcrumb: the item is one segment string from showPath, such as "Music" or a
 * root's display name, passed to openPath unchanged.
 */
package gov.lorrivel;

import android.view.View;
import android.widget.AdapterView;

class PathClickListener implements AdapterView.OnItemClickListener {
	final BrowserFragment fragment;

	PathClickListener(BrowserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String path = (String) parent.getAdapter().getItem(position);
		if (fragment.controller != null) fragment.controller.openPath(path);
	}
}
