/*
 * Holds the arguments for BrowseActivity.launch. When run, it launches only if the
 * FileListSettings is still active at that moment; a run after it becomes inactive does nothing.
 */
package gov.lorrivel;

import java.util.List;

import ui.browse.BrowseActivity;

class ShowListRunnable implements Runnable {
	final FileListSettings fragment;
	final String packageName;
	final List files;
	final boolean recursive;
	final int position;
	
	ShowListRunnable(FileListSettings fragment, String packageName, List files, boolean recursive, int position) {
		this.fragment = fragment;
		this.packageName = packageName;
		this.files = files;
		this.recursive = recursive;
		this.position = position;
	}

	@Override
	public void run() {
		if (fragment.isActive()) {
			BrowseActivity.launch(packageName, files, recursive, position);
		}
	}
}
