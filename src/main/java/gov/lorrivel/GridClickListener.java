/*
 * Forwards a grid cell click to the controller with the file and the cell's GridHolder tag.
 */
package gov.lorrivel;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;

class GridClickListener implements AdapterView.OnItemClickListener {
	final BrowserFragment fragment;

	GridClickListener(BrowserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int pos, long id) {
		// Looks the file up through the list view's adapter, which updateFiles gives the same list
		// as the grid's.
		FileListAdapter listAdapter = (FileListAdapter) fragment.listView.getAdapter();
		if (listAdapter.getCount() > pos) {
			if (fragment.controller != null) {
				File file = listAdapter.getFile(pos);
				fragment.controller.onFileClick(file, view.getTag());
			}
		}
	}
}
