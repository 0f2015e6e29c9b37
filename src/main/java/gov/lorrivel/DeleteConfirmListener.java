/*
 * Handles the answer to the delete confirmation: both choices dismiss the dialog, and only a
 * confirm calls onDelete on the panel's player, which is skipped when the panel has no player.
 */
package gov.lorrivel;

class DeleteConfirmListener implements DialogActionListener {
    final DeleteClickListener clickListener;

    DeleteConfirmListener(DeleteClickListener listener) {
        clickListener = listener;
    }

    public void onConfirm(ConfirmDialog dialog) {
        // The dialog is closed first, so onDelete runs with the confirmation already dismissed.
        dialog.dismiss();
        if(clickListener.panel.player!=null) {
            clickListener.panel.player.onDelete();
        }
    }

    @Override
    public void onCancel(ConfirmDialog dialog) {
        dialog.dismiss();
    }
}
