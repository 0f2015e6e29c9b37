package gov.lorrivel;

import android.view.View;

import util.message.MessageUtil;

import ui.panel.action.toggle.ToggleControl;

import tk.app.common.util.AppContextProvider;

public class ShareClickListener implements View.OnClickListener {

    final ToggleControl owner;

    public ShareClickListener(ToggleControl owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The message id comes from the callbacks, so they must be set before this listener is
        // clicked.
        MessageUtil.showMessage(AppContextProvider.getContext(), ToggleControl.getCallbacks(this.owner).getMessageId());
        if (ToggleControl.getCallbacks(this.owner) != null) {
            ToggleControl.getCallbacks(this.owner).onShared();
        }

    }
}
