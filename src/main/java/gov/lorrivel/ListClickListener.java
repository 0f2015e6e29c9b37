/*
 * Forwards a list row click to the controller with the file and the row's ListHolder tag.
 */
package gov.lorrivel;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;

class ListClickListener implements AdapterView.OnItemClickListener {
	final BrowserFragment fragment;

	ListClickListener(BrowserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int pos, long id) {
		FileListAdapter listAdapter = (FileListAdapter) fragment.listView.getAdapter();
		// Positions at or past the adapter's count are ignored rather than passed on.
		if (listAdapter.getCount() > pos) {
			if (fragment.controller != null) {
				File file = listAdapter.getFile(pos);
				fragment.controller.onFileClick(file, view.getTag());
			}
		}
	}
}
