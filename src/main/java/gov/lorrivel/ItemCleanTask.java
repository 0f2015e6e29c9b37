/*
 * Everything runs synchronously inside start: it marks the task running, reports to the manager,
 * cleans, adjusts the category's size metric and reports again. stop only sets cancelled, which
 * the loops check between paths or children, so a deletion already under way still finishes.
 */
package gov.lorrivel;

import android.app.ActivityManager;
import android.content.Context;

import java.io.File;
import java.util.ArrayList;

/**
 * Deletes one item: a running app is stopped (unless blacklisted), a group with children
 * cleans its checked children (an app's cache folders, or a cache folder's files older than
 * its limit), any other item deletes its paths.
 */
class ItemCleanTask
		extends AbstractCleanTask {
	final CleanManager manager;
	final GroupItem item;

	ItemCleanTask(CleanManager parent, GroupItem item) {
		manager = parent;
		this.item = item;
	}

	@Override
	public void start() {
		running = true;
		manager.onTaskStarted(this);
		// The size before cleaning, kept for the metric change below.
		long size = item.getSize();
		if (item instanceof MemoryItem) {
			String pkg = ((MemoryItem) item).getInfo().packageName;
			if (!FileBlacklist.isBlacklisted(pkg)) {
				((ActivityManager) manager.context.getSystemService(Context.ACTIVITY_SERVICE)).killBackgroundProcesses(pkg);
			}
		} else if (item.getChildren().isEmpty()) {
			for (String path : item.getPathSet()) {
				if (!cancelled) {
					CleanManager.deletePath(manager, path);
				}
			}
		} else {
			// Iterates a copy because removeChild changes the children list.
			for (SubItem child : new ArrayList<SubItem>(item.getChildren())) {
				if (!cancelled && child.isChecked()) {
					cleanChild(child);
					item.removeChild(child);
					// Example: an item of 500 with a checked child of 200 drops to 300.
					item.setSize(item.getSize() - child.getSize());
				}
			}
		}
		// The item is removed only when no children are left and the task was not cancelled.
		// Metric example: removing an item of 500 adds -500, while a partial clean from 500 to 300
		// adds -200.
		if (!cancelled && item.getChildren().isEmpty()) {
			CleanManager.removeItem(manager, item);
			CleanSizeMetric.forCategory(item.getCategory()).add(-size);
		} else {
			CleanSizeMetric.forCategory(item.getCategory()).add(item.getSize() - size);
		}
		running = false;
		manager.onTaskFinished(this);
	}

	private void cleanChild(SubItem child) {
		if (child.isSystem()) {
			// For a system child, every file in each cache directory is deleted, with no age
			// check.
			for (File dir : CleanManager.cacheDirs(manager.context, child.getPath())) {
				File[] files = dir.listFiles();
				for (int i = 0; files != null && i < files.length; i++) {
					CleanManager.deletePath(manager, files[i].getPath());
				}
			}
		} else {
			SubAppCache option = (SubAppCache) child;
			// listFiles returns null when the path is not a readable directory, so the loop ends
			// at once.
			File[] files = new File(option.getNormalizedPath()).listFiles();
			for (int i = 0; files != null && i < files.length; i++) {
				if (option.isExpired(files[i])) {
					CleanManager.deletePath(manager, files[i].getPath());
				}
			}
		}
	}

	@Override
	public void stop() {
		cancelled = true;
	}
}
