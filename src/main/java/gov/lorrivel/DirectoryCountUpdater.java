/*
 * Posted by DirectoryCountTask to write its counts into the task's TextView.
 */
package gov.lorrivel;

import com.mymedia.file.manager.R;

class DirectoryCountUpdater implements Runnable {
    final DirectoryCountTask task;
    final int[] counts;

    DirectoryCountUpdater(DirectoryCountTask task, int[] counts) {
        this.task = task;
        this.counts = counts;
    }

    public void run() {
        // Formats R.string.i3 with the first two entries, so counts must hold at least two values.
        task.countView.setText(task.activity.getString(R.string.i3, this.counts[0], this.counts[1]));
    }
}
