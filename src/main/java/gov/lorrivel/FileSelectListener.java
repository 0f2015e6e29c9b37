/*
 * Answers a folder-selection dialog. Cancel closes the dialog and the host activity. A selection
 * is staged in the FileOperationManager singleton as copied or cut, then pasted into destPath, and
 * a SizeCallback is passed to receive the paste's notifications.
 */
package gov.lorrivel;

import java.io.File;
import java.util.ArrayList;

import host.HostActivity;

public class FileSelectListener implements FileSelectionListener {
	final HostActivity activity;
	/**
	 * True stages the selected folder for copy, false for cut.
	 */
	final boolean copy;
	final String destPath;
	
	public FileSelectListener(HostActivity activity, boolean copyFiles, String destPath) {
		this.activity = activity;
		this.copy = copyFiles;
		this.destPath = destPath;
	}
	
	@Override
	public void onCancel(FileSelectionDialog dialog) {
		dialog.dismiss();
		activity.finish();
	}

	@Override
	public void onSelect(FileSelectionDialog dialog, String selectedFolder) {
		ArrayList<File> files = new ArrayList<File>();
		
		// The staged list holds exactly one entry, the selected folder.
		files.add(new File(selectedFolder));
		
		if (this.copy) {
			FileOperationManager.getInstance().setCopiedFiles(files);
		}
		else {
			FileOperationManager.getInstance().setCutFiles(files);
		}

		boolean done = FileOperationManager.getInstance().startPasteTask(this.destPath, new SizeCallback(this));

		// On a false result the dialog and the activity stay open.
		if (done) {
			dialog.dismiss();
			activity.finish();
		}
	}
}
