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
		// The position is resolved through the list adapter, which updateFiles gives the same file
		// list as the grid adapter.
		FileListAdapter ad = (FileListAdapter) fragment.listView.getAdapter();
		if (ad.getCount() > pos) {
			if (fragment.controller != null) {
				File file = ad.getFile(pos);
				fragment.controller.onFileClick(file, view.getTag());
			}
		}
	}
}
