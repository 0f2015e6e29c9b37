/*
 * Confirm handler for a FileBrowser's delete dialog. The files are read from the browser's host at
 * the moment the user confirms, not when the listener is built. The files are then deleted, passed
 * to the media scanner and followed by a list refresh. Cancel only dismisses the dialog.
 */
package gov.lorrivel;

import android.media.MediaScannerConnection;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import tk.app.common.util.AppContextProvider;

import browser.FileBrowser;

/**
 * On confirm, deletes the selected files, passes their paths to the media scanner, then refreshes
 * the list.
 */
public class DeleteSelectionListener implements DialogActionListener {
    final FileBrowser owner;

    public DeleteSelectionListener(FileBrowser fileBrowser) {
        this.owner = fileBrowser;
    }

    public void onConfirm(ConfirmDialog dialog) {
        // Dismissed first, so the dialog closes even when there is no host.
        dialog.dismiss();
        if (FileBrowser.getHost(this.owner) != null) {
            // One list feeds both the delete and the scan, so the scanned paths are exactly the
            // files that were asked for.
            ArrayList<File> files = FileBrowser.getHost(this.owner).getFiles();
            FileUtils.deleteFiles(files);
            ArrayList<String> paths = new ArrayList<String>();
            Iterator<File> iterator = files.iterator();
            while (iterator.hasNext()) {
                paths.add(iterator.next().getAbsolutePath());
            }
            // Paths of the deleted files are still scanned so the media store can drop its entries
            // for them.
            String[] pathArray = paths.toArray(new String[files.size()]);
            // Null MIME types and a null callback: types are inferred and no completion is
            // reported.
            MediaScannerConnection.scanFile(AppContextProvider.getApplicationContext(), pathArray, null, null);
            // Refresh comes last, after the delete, so the reloaded list no longer holds the
            // removed files; it does not wait for the media scan to finish.
            FileBrowser.getHost(this.owner).refresh();
        }
    }

    @Override
    public void onCancel(ConfirmDialog dialog) {
        dialog.dismiss();
    }
}
