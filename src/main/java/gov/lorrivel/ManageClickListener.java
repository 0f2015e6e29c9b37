/*
 * Opens the manage dialog, building it on first use, then posts a ConfigHolder on the default
 * EventBus that carries a ManageActionCallback, whose callbacks dismiss the dialog.
 */
package gov.lorrivel;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

class ManageClickListener
        implements View.OnClickListener {
    final StorageFragment fragment;

    ManageClickListener(StorageFragment parent) {
        fragment = parent;

    }

    public void onClick(View v) {
        if (this.fragment.manageDialog == null) {
            // The fragment's context must be a BaseActivity, or this cast fails.
            this.fragment.manageDialog = new ManageDialog((BaseActivity) this.fragment.getContext(), new ManageDialogListener(this));

        }
        this.fragment.manageDialog.show();
        EventBus.getDefault().post(new ConfigHolder(new ManageActionCallback(this)));
    }
}
