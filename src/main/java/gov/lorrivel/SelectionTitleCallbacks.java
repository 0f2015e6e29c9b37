/*
 * An ActionHandler tied to one DialogActivity; each onChanged makes that activity's controller
 * redraw its title.
 */
package gov.lorrivel;

import ui.dialog.screen.DialogActivity;

public class SelectionTitleCallbacks implements ActionHandler {

    final DialogActivity host;

    public SelectionTitleCallbacks(DialogActivity host) {
        this.host = host;
    }

    @Override
    public void onChanged() {
        // A change of selection shows in the title.
        DialogActivity.getController(host).updateTitle();
    }
}
