package gov.lorrivel;

import browser.BrowserActivity;
import util.message.MessageUtil;

/**
 * Maps action callbacks onto host; onSelectAll and onClearSelection require the controller to be
 * non-null, unlike the other listeners here.
 */
public class ScreenCallbacks extends ActionCallbacks {

    final BrowserActivity host;

    public ScreenCallbacks(BrowserActivity host) {
        this.host = host;
    }

    @Override
    public void onClose() {
        host.finish();
    }

    @Override
    public void onHide() {
        MessageUtil.show(host.getApplicationContext(), 6);
    }

    @Override
    public void onSelectAll() {
        BrowserActivity.getController(host).toggleSelectAll();
    }

    @Override
    public void onClearSelection() {
        BrowserActivity.getController(host).deselectAll();
    }
}
