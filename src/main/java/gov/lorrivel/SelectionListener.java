/*
 * Confirm and cancel callbacks, held by BrowserFragment until onDestroy clears them.
 */
package gov.lorrivel;

public interface SelectionListener {
	void onConfirm();
	void onCancel();
}
