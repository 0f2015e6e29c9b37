package gov.lorrivel;

import util.message.MessageUtil;

/**
 * Maps action callbacks onto host; onSelectAll and onClearSelection require the controller to be
 * non-null, unlike the other listeners here.
 */
public class ScreenCallbacks extends ActionCallbacks {

    final browser.BrowserActivity host;

    public ScreenCallbacks(browser.BrowserActivity host) {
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
        browser.BrowserActivity.getController(host).toggleSelectAll();
    }

    @Override
    public void onClearSelection() {
        browser.BrowserActivity.getController(host).deselectAll();
    }
}
