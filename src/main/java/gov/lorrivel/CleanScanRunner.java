/*
 * Brackets a scan. start arms a first pass, clears the completed flag, turns media scanning on and
 * loads app caches. finish, after the passes, keeps one entry per large-file path, sorts them and
 * adds their total to BigFileSize.
 */
package gov.lorrivel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * Sets up a scan before its passes and tidies the results after them.
 */
class CleanScanRunner {
	final CleanManager manager;

	CleanScanRunner(CleanManager parent) {
		manager = parent;

	}

	void start() {
		// One pass always runs; a RescanEvent during a pass asks for another.
		manager.rescanRequested = true;
		manager.sizeStats.completed = false;
		MediaScanEvent.setScanning(true);
		manager.appCache.load();
	}

	/**
	 * A large file inside a residue or ad folder is met by two walks: it is kept once,
	 * largest first.
	 */
	void finish() {
		HashSet<String> paths = new HashSet<String>();
		List<BigFolder> unique = new ArrayList<BigFolder>();
		long total = 0;
		for (BigFolder file : manager.largeFiles) {
			// add is false for a path already seen, so only the first entry is kept and counted:
			// two 500 MB entries for one path add 500 MB once.
			if (paths.add(file.getPath())) {
				unique.add(file);
				total += file.getSize();
			}
		}
		Collections.sort(unique, new BigFolderLargestFirstComparator());
		manager.largeFiles.clear();
		manager.largeFiles.addAll(unique);
		manager.sizeStats.addMetricSize(CleanSizeMetric.BigFileSize, total);
	}
}
