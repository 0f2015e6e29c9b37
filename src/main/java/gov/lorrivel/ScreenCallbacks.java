package gov.lorrivel;

import util.message.MessageUtil;

/**
 * Maps action callbacks onto host; onCancel and onDismiss require the controller to be non-null,
 * unlike the other listeners here.
 */
public class ScreenCallbacks extends ActionCallbacks {

    final browser.BrowserActivity host;

    public ScreenCallbacks(browser.BrowserActivity host) {
        this.host = host;
    }

    @Override
    public void onShow() {
        host.finish();
    }

    @Override
    public void onHide() {
        MessageUtil.show(host.getApplicationContext(), 6);
    }

    @Override
    public void onCancel() {
        browser.BrowserActivity.getController(host).handleCancel();
    }

    @Override
    public void onDismiss() {
        browser.BrowserActivity.getController(host).handleDismiss();
    }
}
