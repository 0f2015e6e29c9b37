/*
 * Adapts a BrowserActivity to FileHost: listing, refresh and clearing the selection go to the
 * activity's controller, fetched on each call, and getActivity returns the activity itself.
 */
package gov.lorrivel;

import android.app.Activity;

import java.io.File;
import java.util.ArrayList;

import browser.BrowserActivity;

public class FileBrowserHost implements FileHost {

    final BrowserActivity host;

    public FileBrowserHost(BrowserActivity host) {
        this.host = host;
    }

    @Override
    public ArrayList<File> getFiles() {
        return BrowserActivity.getController(host).getFiles();
    }

    @Override
    public void refresh() {
        BrowserActivity.getController(host).refresh();
    }

    @Override
    public void clearSelection() {
        BrowserActivity.getController(host).clearSelection();
    }

    @Override
    public Activity getActivity() {
        return host;
    }
}
