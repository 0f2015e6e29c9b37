/*
 * Callback for a dialog's three outcomes: confirm, back key and cancel.
 */
package gov.lorrivel;

public interface DialogCallback {
	void onConfirmed();

	void onBack();

	void onCancelled();
}
