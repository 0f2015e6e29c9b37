/*
 * Click listener for the share action: it shows the message chosen by the callbacks, then tells
 * the callbacks that sharing happened.
 */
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
        // The message id comes from the callbacks; without them the click does nothing.
        if (ToggleControl.getCallbacks(this.owner) != null) {
            // The message is shown with the context from the app's context provider rather than
            // the clicked view's context.
            MessageUtil.showMessage(AppContextProvider.getContext(), ToggleControl.getCallbacks(this.owner).getMessageId());
            ToggleControl.getCallbacks(this.owner).onShared();
        }

    }
}
