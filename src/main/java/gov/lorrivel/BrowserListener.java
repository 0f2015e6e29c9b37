/*
 * Adapts SelectionActivity to FileHost for the bottom bar. Each getFiles call rewrites the
 * activity's own files list from the checked documents, so callers always receive the same list
 * object, and the next call overwrites it. refresh and clearSelection go to the activity's static
 * reset helpers.
 */
package gov.lorrivel;

import android.app.Activity;

import java.io.File;
import java.util.ArrayList;

import app.picker.SelectionActivity;
import model.DocumentRecord;

/**
 * The picker as the bottom bar's host: its checked documents, reload and toolbar reset.
 */
public class BrowserListener implements FileHost {

    final SelectionActivity host;

    public BrowserListener(SelectionActivity host) {
        this.host = host;
    }

    /**
     * The checked documents, kept in the screen's files list for the reload that follows.
     */
    @Override
    public ArrayList<File> getFiles() {
        host.files.clear();
        for (DocumentRecord doc : SelectionActivity.collectSelectedOf(host)) {
            host.files.add(new File(doc.path));
        }
        return host.files;
    }

    @Override
    public void refresh() {
        SelectionActivity.doResetSelection(host);
    }

    @Override
    public void clearSelection() {
        SelectionActivity.resetUiOf(host);
    }

    @Override
    public Activity getActivity() {
        return host;
    }
}
