/*
 * load goes through the installed packages and sums each one's cache folders. It fills the
 * manager's systemCacheList with at most one group, then sets loaded and enables APP_CACHE.
 * stopScan is checked only between packages.
 */
package gov.lorrivel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The system cache: each installed app's cache folders on every storage root, listed as one
 * group with a checked child per app.
 */
class AppCacheScanner {
	final CleanManager manager;
	private volatile boolean loaded;
	private volatile boolean stopped;
	private long cacheSize;

	AppCacheScanner(CleanManager parent) {
		manager = parent;

	}

	boolean isLoaded() {
		return loaded;
	}

	long getCacheSize() {
		return cacheSize;
	}

	void stopScan() {
		stopped = true;
	}

	void load() {
		loaded = false;
		stopped = false;
		List<CleanItem> items = new ArrayList<CleanItem>();
		long total = 0;
		for (String pkg : CleanManager.installedPackagesOf(manager)) {
			if (stopped) {
				// A stop returns early, so systemCacheList and cacheSize keep their earlier values
				// and loaded stays false.
				return;
			}
			long size = 0;
			for (File dir : CleanManager.cacheDirs(manager.context, pkg)) {
				size += FileUtils.getSize(dir);
			}
			// A package with no cached bytes gets no child.
			if (size > 0) {
				items.add(new CleanItem(pkg, CleanManager.appLabelOf(manager, pkg), size));
				total += size;
			}
		}
		// Cleared first, so a scan that finds nothing leaves the list with no group at all.
		manager.systemCacheList.clear();
		if (!items.isEmpty()) {
			SystemCache group = new SystemCache();
			group.setTitle(manager.context.getString(CacheCategory.APP_CACHE.getTitleRes()));
			group.setChildren(SysSubItem.wrapItems(items));
			group.setSize(total);
			group.updateSelection();
			manager.systemCacheList.add(group);
		}
		cacheSize = total;
		loaded = true;
		CleanCategory.APP_CACHE.setEnabled(true);
	}
}
