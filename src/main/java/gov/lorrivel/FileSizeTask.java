/*
 * Computes a file's total size, formats it and posts a FileSizeUpdater through runOnUiThread to
 * show the string. FileInfoDialog starts it through runInBackground.
 */
package gov.lorrivel;

import android.widget.TextView;

import java.io.File;

import tk.app.common.util.AppContextProvider;

class FileSizeTask implements Runnable {
    final FileInfoDialog owner;
    final File file;
    final TextView sizeView;

    FileSizeTask(FileInfoDialog owner, File file, TextView sizeView) {
        this.owner = owner;
        this.file = file;
        this.sizeView = sizeView;
    }

    public void run(){
        // The size is formatted before posting, so the UI step only sets text.
        final String size = SizeFormatter.formatSize(FileUtils.getSize(this.file));
        AppContextProvider.runOnUiThread(new FileSizeUpdater(this, size));
    }
}
