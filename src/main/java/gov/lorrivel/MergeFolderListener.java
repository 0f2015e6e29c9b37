/*
 * Answers the merge question for the file operation registered under path, then closes the host
 * activity.
 */
package gov.lorrivel;

import host.HostActivity;

public class MergeFolderListener implements FileNameListener {
	final HostActivity activity;
	final String path;

	public MergeFolderListener(HostActivity activity, String path) {
		this.activity = activity;
		this.path = path;
	}
	
	@Override
	public void onPositiveAction(FileNameDialog dialog) {
		// Positive resolves this path's task with no forAll choice, while negative cancels it.
		// Either way the host activity finishes.
		FileOperationManager.getInstance().resolveTask(path, true, null);

		// The dialog is dismissed before the activity finishes, whichever button was pressed.
		dialog.dismiss();
		activity.finish();
	}

	@Override
	public void onNegativeAction(FileNameDialog dialog) {
		FileOperationManager.getInstance().cancelTask(path);
		
		dialog.dismiss();
		activity.finish();
	}

}
