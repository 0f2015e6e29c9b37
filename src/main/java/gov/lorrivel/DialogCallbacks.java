/*
 * Answers both buttons of the file size dialog, details and close alike, by dismissing the dialog.
 */
package gov.lorrivel;

class DialogCallbacks implements FileSizeListener {
	final BrowserFragment fragment;

	DialogCallbacks(BrowserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDetailsClicked(FileSizeDialog dialog) {
		dialog.dismiss();
	}

	@Override
	public void onCloseClicked(FileSizeDialog dialog) {
		dialog.dismiss();
	}
}
