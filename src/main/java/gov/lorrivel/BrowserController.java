/*
 * Declares what the browser page asks of its controller: navigation, back handling, selection,
 * copy, move and paste steps, storage roots, the current mode, and lifecycle calls.
 */
package gov.lorrivel;

import android.os.Bundle;

import java.io.File;
import java.util.ArrayList;

interface BrowserController {
	void onPaste();
	void onCancelPaste();
	ArrayList<File> getStorageRoots();
	void onViewToggled(boolean gridShown);
	boolean handleBack();
	void onCopy();
	String getCurrentPath();
	void onMove();
	void resume();
	ArrayList<File> getSelection();
	void openPath(String path);
	void release();
	void reload();
	int getMode();
	void restoreState(Bundle state);
	void onFileChecked(File f);
	boolean isFileSelected(File file);
	void onFileClick(File file, Object tag);
	void pause();
}
