/*
 * Handles both buttons of the size dialog the same way: dismiss it and finish the activity reached
 * through SizeCallback and FileSelectListener.
 */
package gov.lorrivel;

class SizeDialogHandler implements FileSizeListener {
	final SizeCallback sizeCallback;
	
	SizeDialogHandler(SizeCallback sizeCallback) {
		this.sizeCallback = sizeCallback;
	}
	@Override
	public void onDetailsClicked(FileSizeDialog dialog) {
		dialog.dismiss();
		sizeCallback.selectListener.activity.finish();
	}

	@Override
	public void onCloseClicked(FileSizeDialog dialog) {
		dialog.dismiss();
		sizeCallback.selectListener.activity.finish();
	}
}
