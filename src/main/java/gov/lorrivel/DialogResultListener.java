package gov.lorrivel;

import host.HostActivity;

public class DialogResultListener implements ConfirmationListener {
	final HostActivity activity;
	final String path;
	
	public DialogResultListener(HostActivity hostActivity, String path) {
		this.activity = hostActivity;
		this.path = path;
	}
	
	@Override
	public void onConfirm(ConfirmationDialog dialog, boolean forAll) {
		// Confirm and cancel differ only in the second argument: false here, true on cancel.
		// forAll is passed through. Both close the dialog and the host activity.
		FileOperationManager.getInstance().resolveTask(path, false, forAll);

		dialog.dismiss();
		activity.finish();
	}

	@Override
	public void onCancel(ConfirmationDialog dialog, boolean forAll) {
		FileOperationManager.getInstance().resolveTask(path, true, forAll);

		dialog.dismiss();
		activity.finish();
	}

}
