package gov.lorrivel;

import ui.dialog.screen.DialogActivity;

public class ReloadCallbacks implements ActionHandler {

    final DialogActivity host;

    public ReloadCallbacks(DialogActivity host) {
        this.host = host;
    }

    @Override
    public void onChanged() {
        // onChanged is routed to the controller's cancel handling, not a reload.
        DialogActivity.getController(host).handleCancel();
    }
}
