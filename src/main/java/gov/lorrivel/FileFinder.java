/*
 * Walks each storage root depth-first and returns a flat list with one FileInfo for every visible
 * file and directory it reaches, the roots included. A hidden entry is skipped together with
 * everything under it. A directory is opened only while its absolute path splits into at most
 * maxDepth parts.
 */
package gov.lorrivel;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;

import files.FileInfo;

import tk.app.common.util.AppContextProvider;

public class FileFinder {

	ArrayList<FileInfo> foundFiles;
	/**
	 * Counted in path segments split on the separator; -1 removes the limit.
	 */
	private int maxDepth = 6;

	private void collectFiles(File file) {
		try {
			if (file == null || file.isHidden()) {
				return;
			}
			FileInfo fileInfo = new FileInfo(file);
			foundFiles.add(fileInfo);
			if (file.isDirectory() && isWithinDepth(file)) {
				File[] files = file.listFiles();
				if(files!=null&&files.length!=0){
					for (File f : files) {
						collectFiles(f);
					}
				}
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		}
	}

	private boolean isWithinDepth(File f) {
		if (f == null) {
			return false;
		}
		if (maxDepth == -1) {
			return true;
		} else {
			// Splitting "/storage/emulated/0" gives "", "storage", "emulated", "0", which is 4
			// parts, so with 6 that directory is opened.
			String[] parts = f.getAbsolutePath().split(File.separator);
			if (parts != null && parts.length > maxDepth) {
				return false;
			}
		}
		return true;
	}

	public ArrayList<FileInfo> findFiles() {
		// A new list on each call, so a list returned earlier is not changed by a later walk.
		foundFiles = new ArrayList<FileInfo>();
		for (String path : StorageUtils.getStoragePaths(AppContextProvider.getContext())) {
			if (TextUtils.isEmpty(path)) {
				continue;
			}
			File baseDir = new File(path);
			collectFiles(baseDir);
		}
		return foundFiles;
	}
}
