/*
 * Click handler for the cancel button of NameInputDialog that reports the cancel to the caller's
 * callback.
 */
package gov.lorrivel;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final NameInputDialog dialog;
	final InputDialogCallback listener;
	
	/**
	 * Cancel取消
	 */
	CancelClickListener(NameInputDialog dialog,InputDialogCallback listener){
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// The dialog is not dismissed here; the callback receives the dialog and must close it.
		if(null != listener){
			listener.onCancelled(dialog);
		}
	}
}
