/*
 * Handles a NameInputDialog's outcome for HomeActivity. A cancel or a successful result closes the
 * dialog, while a failed result keeps it open and shows a toast on the activity.
 */
package gov.lorrivel;

import com.mymedia.file.manager.R;

import app.filebrowser.HomeActivity;

public class ConfirmDialogListener implements InputDialogCallback {

    final HomeActivity owner;

    public ConfirmDialogListener(HomeActivity homeActivity) {
        this.owner = homeActivity;
    }

    @Override
    public void onCancelled(NameInputDialog nameInputDialog) {
        nameInputDialog.dismiss();
    }

    @Override
    public void onResult(NameInputDialog nameInputDialog, boolean success) {
        if (success) {
            nameInputDialog.dismiss();
        } else {
            ToastUtil.show(owner, R.string.kf);
        }
    }
}
