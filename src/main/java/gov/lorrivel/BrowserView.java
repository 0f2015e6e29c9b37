/*
 * Refresh hooks that BrowserFragment implements: the file list, mode bars, list or grid layout,
 * and the size dialog.
 */
package gov.lorrivel;

import java.io.File;
import java.util.List;

interface BrowserView {
	void notifyDataChanged();
	void showListView();
	void updateMode();
	void showDialog(long size);
	void showGridView();
	void updateFiles(List<File> files, File root);
}
