/*
 * Callback for NameInputDialog: the creation result or a cancel, each with the dialog so the
 * receiver can close it.
 */
package gov.lorrivel;

public interface InputDialogCallback {
	void onResult(NameInputDialog dialog, boolean result);

	void onCancelled(NameInputDialog dialog);
}
