/*
 * On a change notice, asks the browser activity's controller to update, and does nothing when
 * getController returns null.
 */
package gov.lorrivel;

import browser.BrowserActivity;

public class RefreshCallbacks implements ActionHandler {

    final BrowserActivity host;

    public RefreshCallbacks(BrowserActivity host) {
        this.host = host;
    }

    @Override
    public void onChanged() {
        if (BrowserActivity.getController(host) != null) {
            BrowserActivity.getController(host).update();
        }
    }
}
