package gov.lorrivel;

import java.io.File;

import host.HostActivity;

class SizeCallback implements PasteListener {
	final FileSelectListener outer;
	
	SizeCallback(FileSelectListener outer) {
		this.outer = outer;
	}
	
	@Override
	public void onNotEnoughSpace(long dialogSize) {
		// Opens the size dialog over the selecting activity. Either of its buttons finishes that
		// activity.
		FileSizeDialog fileSizeDialog = new FileSizeDialog(outer.activity, dialogSize, new SizeDialogHandler(this));
		fileSizeDialog.show();
		HostActivity.onDialogShown(outer.activity);
	}

	@Override
	public void onFilePasted(File fileObj) {
	}
}
