/*
 * Paste listener for FileSelectListener: lack of space shows a FileSizeDialog with the given byte
 * count and reports it to HostActivity; file-pasted events are ignored.
 */
package gov.lorrivel;

import java.io.File;

import host.HostActivity;

class SizeCallback implements PasteListener {
	final FileSelectListener selectListener;
	
	SizeCallback(FileSelectListener selectListener) {
		this.selectListener = selectListener;
	}
	
	@Override
	public void onNotEnoughSpace(long bytes) {
		new FileSizeDialog(selectListener.activity, bytes, new SizeDialogHandler(this)).show();
		HostActivity.onDialogShown(selectListener.activity);
	}

	@Override
	public void onFilePasted(File file) {
	}
}
