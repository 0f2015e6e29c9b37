package gov.lorrivel;

class SizeDialogHandler implements FileSizeListener {
	final SizeCallback outer;
	
	SizeDialogHandler(SizeCallback outer) {
		this.outer = outer;
	}
	/**
	 * Both buttons act the same: dismiss, then finish the activity that opened the file selection.
	 */
	@Override
	public void onDetailsClicked(FileSizeDialog dialog) {
		dialog.dismiss();
		outer.outer.activity.finish();
	}

	@Override
	public void onCloseClicked(FileSizeDialog dialog) {
		dialog.dismiss();
		outer.outer.activity.finish();
	}
}
