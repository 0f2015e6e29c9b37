package gov.lorrivel;

public class RefreshCallbacks implements ActionHandler {

    final browser.BrowserActivity host;

    public RefreshCallbacks(browser.BrowserActivity host) {
        this.host = host;
    }

    @Override
    public void onChanged() {
        // The update is skipped while the controller is unavailable.
        if (browser.BrowserActivity.getController(host) != null) {
            browser.BrowserActivity.getController(host).update();
        }
    }
}
