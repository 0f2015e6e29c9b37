/*
 * Fills the CleanManager through addProcessItem, one RunningAppModel per running process, then
 * tells the callback the scan has ended. getRunningSize sums the manager's process items,
 * getSelectedSize sums its pending list, and isSelected reports whether that list has any item.
 */
package gov.lorrivel;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;

import java.util.List;

/**
 * The running apps other than this one, each a MemoryItem; blacklisted, system and
 * whitelisted apps are listed but not selected.
 */
class RunningMemoryStats {
	final CleanManager manager;

	RunningMemoryStats(CleanManager parent) {
		manager = parent;

	}

	/**
	 * Returns device-wide used memory in bytes: total minus available, from
	 * ActivityManager.MemoryInfo.
	 */
	long getMemorySize() {
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		((ActivityManager) manager.context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
		return info.totalMem - info.availMem;
	}

	long getRunningSize() {
		long size = 0;
		for (MemoryItem item : manager.processList) {
			size += item.getSize();
		}
		return size;
	}

	long getSelectedSize() {
		long size = 0;
		for (MemoryItem item : manager.getPendingList()) {
			size += item.getSize();
		}
		return size;
	}

	boolean isSelected() {
		return !manager.getPendingList().isEmpty();
	}

	void scan(CleanScanCallback callback) {
		ActivityManager am = (ActivityManager) manager.context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		// getRunningAppProcesses may return null; the loop then ends at once and onScanFinished
		// still fires.
		for (int i = 0; processes != null && i < processes.size(); i++) {
			ActivityManager.RunningAppProcessInfo process = processes.get(i);
			// A process with no package, or whose first package is this app, is skipped; otherwise
			// its first package stands for the whole process.
			if (process.pkgList == null || process.pkgList.length == 0 || manager.context.getPackageName().equals(process.pkgList[0])) {
				continue;
			}
			RunningAppModel model = new RunningAppModel();
			model.packageName = process.pkgList[0];
			model.appName = CleanManager.appLabelOf(manager, model.packageName);
			model.processName = process.processName;
			model.pids.add(process.pid);
			// Reads the PSS of this one pid, in kilobytes as Debug.MemoryInfo reports it; the
			// value is 0 when no info comes back.
			Debug.MemoryInfo[] memory = am.getProcessMemoryInfo(new int[] {process.pid});
			model.memory = memory != null && memory.length > 0 ? memory[0].getTotalPss() : 0;
			// Lower importance values are more important, so anything at foreground level or above
			// counts.
			model.foreground = process.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
			model.ignored = FileBlacklist.isBlacklisted(model.packageName) || FileBlacklist.isSystemPackage(model.packageName, isSystemApp(model.packageName))
					|| manager.whitelistPackages.contains(model.packageName);
			manager.addProcessItem(model);
		}
		callback.onScanFinished();
	}

	private boolean isSystemApp(String pkg) {
		ApplicationInfo info = PackageInfoLoader.getInstance().fetchApplicationInfo(pkg, 0);
		return info != null && (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
	}
}
