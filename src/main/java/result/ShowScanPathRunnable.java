/*
 * Shows one scanned path in the result screen's status line, skipped once scanning has stopped.
 */
package result;

import com.mymedia.file.manager.R;

class ShowScanPathRunnable
		implements Runnable {
	final ResultActivity activity;
	final String path;

	ShowScanPathRunnable(ResultActivity parent, String path) {
		activity = parent;
		this.path = path;
	}

	@Override
	public void run() {
		// A path posted late would otherwise overwrite the final result text.
		if (activity.manager.isScanning()) {
			activity.status.setText(activity.getString(R.string.clean_scanning, path));
		}
	}
}
