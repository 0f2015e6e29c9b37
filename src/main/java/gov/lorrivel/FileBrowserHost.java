package gov.lorrivel;

import android.app.Activity;

import java.io.File;
import java.util.ArrayList;

/**
 * Exposes host's controller as a FileHost; every method except getActivity requires the controller
 * to be non-null when called.
 */
public class FileBrowserHost implements FileHost {

    final browser.BrowserActivity host;

    public FileBrowserHost(browser.BrowserActivity host) {
        this.host = host;
    }

    @Override
    public ArrayList<File> getFiles() {
        return browser.BrowserActivity.getController(host).getFiles();
    }

    @Override
    public void refresh() {
        browser.BrowserActivity.getController(host).refresh();
    }

    @Override
    public void clearSelection() {
        browser.BrowserActivity.getController(host).clearSelection();
    }

    @Override
    public Activity getActivity() {
        return host;
    }
}
