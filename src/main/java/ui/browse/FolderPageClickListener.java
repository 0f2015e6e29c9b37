/*
 * Opens a new page listing a folder's entries when a row of a recursive folder page is tapped.
 */
package ui.browse;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class FolderPageClickListener
		implements AdapterView.OnItemClickListener {
	final BrowseActivity activity;
	final List<String> paths;
	final boolean recursive;

	FolderPageClickListener(BrowseActivity parent, List<String> pagePaths, boolean recursivePage) {
		activity = parent;
		paths = pagePaths;
		recursive = recursivePage;

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		// List rows are one ahead of the path list: row 1 is paths[0], row 2 is paths[1].
		File file = new File(paths.get(index - 1));
		File[] children = file.listFiles();
		// listFiles gives null for a plain file or an unreadable folder, so those taps open no
		// page.
		if (recursive && children != null) {
			List<String> childPaths = new ArrayList<String>();
			for (File child : children) {
				childPaths.add(child.getPath());
			}
			activity.addPage(file.getName(), childPaths, true, 0);
		}
	}
}
