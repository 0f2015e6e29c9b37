/*
 * Counts a directory's contents and shows the result in a TextView. FileInfoDialog hands this task
 * to AppContextProvider.runInBackground. The task then wraps the counts in a DirectoryCountUpdater
 * and posts it through runOnUiThread.
 */
package gov.lorrivel;

import android.app.Activity;
import android.widget.TextView;

import java.io.File;

import tk.app.common.util.AppContextProvider;

class DirectoryCountTask implements Runnable {
    final FileInfoDialog owner;
    final File file;
    final TextView countView;
    final Activity activity;

    DirectoryCountTask(FileInfoDialog owner, File file, TextView countView, Activity activity) {
        this.owner = owner;
        this.file = file;
        this.countView = countView;
        this.activity = activity;
    }

    public void run() {
        // countContents runs inside run(), wherever runInBackground executes this task. Only the
        // text update is posted through runOnUiThread.
        int[] counts = FileUtils.countContents(file);
        AppContextProvider.runOnUiThread(new DirectoryCountUpdater(this, counts));
    }
}
