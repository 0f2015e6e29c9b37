/*
 * Receives the four ActionDialog button clicks; each method runs just before the dialog dismisses
 * itself.
 */
package gov.lorrivel;

public interface ActionDialogListener {
	public void onRename();
	public void onDelete();
	public void onShare();
	public void onMove();
}
