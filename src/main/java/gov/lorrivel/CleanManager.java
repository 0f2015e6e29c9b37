/*
 * Holds every result list and the flags that steer scanning and cleaning. These are shared with
 * the thread-pool thread CleanScanTask runs on and with the clean tasks started through
 * AppContextProvider.execute, which is why the flags are volatile and the lists copy-on-write.
 * startScan launches a scan and scanStorage is its storage pass, while cache, trash and system
 * entries arrive through the add methods. Selection changes end in refreshStatus, which rebuilds
 * CleanSizeType from what is ticked. startClean turns each ticked result into an ItemCleanTask and
 * counts finishes in onTaskFinished until finishClean posts CleanCompleteEvent.
 */
package gov.lorrivel;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import tk.app.common.util.AppContextProvider;

/**
 * The junk scan and clean engine. A scan (CleanScanTask) sums the app caches and the running
 * memory, and walks every storage root for residue of removed apps, ad folders and files over
 * 10 MB; a clean runs one CleanTask per selected item.
 */
public class CleanManager implements CleanTaskListener {

	final Context context;
	final PreferenceStore prefs;
	final EventBus bus;
	final CleanDataProvider resultCallback;
	/**
	 * These helpers are built by field initializers, which run before the constructor body, so
	 * context, prefs and bus are still null at that moment; their constructors must only store the
	 * manager.
	 */
	final CleanSizeStats sizeStats = new CleanSizeStats(this);
	final AppCacheScanner appCache = new AppCacheScanner(this);
	final CleanScanRunner scanRunner = new CleanScanRunner(this);
	final RunningMemoryStats memoryStats = new RunningMemoryStats(this);
	/**
	 * Copy-on-write: loops see a snapshot, so finishClean and CleanScanRunner.finish can change
	 * this list while others iterate it.
	 */
	final List<BigFolder> largeFiles = new CopyOnWriteArrayList<BigFolder>();

	long lastScanTime;
	long memorySize;
	volatile boolean rescanRequested;
	volatile boolean scanPending;
	/**
	 * Set by clearCache and cancelScan and cleared by startScan; scanDirectory checks both before
	 * each child.
	 */
	volatile boolean stopRequested;
	volatile boolean cancelRequested;
	volatile boolean scanning;
	volatile int scannedFiles;
	public volatile ScanPathListener listener;

	private final List<ResidueItem> residueList = new CopyOnWriteArrayList<ResidueItem>();
	private final List<CleanAdBean> adList = new CopyOnWriteArrayList<CleanAdBean>();
	final List<AppCache> systemCacheList = new CopyOnWriteArrayList<AppCache>();
	private final List<JunkItem> appCacheList = new CopyOnWriteArrayList<JunkItem>();
	private final List<FileItem> trashList = new CopyOnWriteArrayList<FileItem>();
	/**
	 * processList holds every running app. memoryList and whitelist split the same MemoryItem
	 * objects by the ignored flag, and only memoryList enters the results and the clean.
	 */
	final List<MemoryItem> processList = new CopyOnWriteArrayList<MemoryItem>();
	private final List<MemoryItem> memoryList = new CopyOnWriteArrayList<MemoryItem>();
	private final List<MemoryItem> whitelist = new CopyOnWriteArrayList<MemoryItem>();
	/**
	 * Each add or remove is synchronized, but iterating this set needs a synchronized block on it.
	 */
	final Set<String> whitelistPackages = Collections.synchronizedSet(new HashSet<String>());
	final List<CleanTask> cleanTasks = new CopyOnWriteArrayList<CleanTask>();
	private volatile int finishedTasks;
	private volatile boolean cleanFinished;
	private final AdRuleRefresher adRules;

	CleanManager(Context context, CleanDataProvider resultCallback) {
		this.context = context;
		this.resultCallback = resultCallback;
		prefs = PreferenceStore.getInstance(context);
		bus = AppContextProvider.getEventBus();
		// Every construction also initialises FileBlacklist and starts the periodic scan;
		// CleanDataProvider makes only one manager.
		FileBlacklist.init(context);
		adRules = new AdRuleRefresher(context);
		ScanScheduler.getInstance().startPeriodicScan();
	}

	/**
	 * Counts a file the scan has looked at.
	 */
	static void onFileScanned(CleanManager manager, File f) {
		manager.scannedFiles++;
	}

	/**
	 * Hands each child of dir to the visitor one level deeper; hidden children are skipped when
	 * asked, and the walk ends as soon as a stop or cancel is asked for.
	 */
	static void scanDirectory(CleanManager manager, String rootPath, int depth, File dir, boolean ignoreHidden, FileVisitor visitor, Object data) {
		// listFiles gives null for a path that is not a readable directory, and that ends this
		// level silently.
		File[] children = dir.listFiles();
		if (children == null) {
			return;
		}
		for (File child : children) {
			// Checked before every child, so a stop or cancel takes effect at the next child of
			// any directory listed here.
			if (manager.stopRequested || manager.cancelRequested) {
				return;
			}
			if (ignoreHidden && child.isHidden()) {
				continue;
			}
			// Children sit one level below dir; scanStorage passes roots in at depth 0, so their
			// children arrive at depth 1.
			visitor.visit(rootPath, depth + 1, child, ignoreHidden, data);
		}
	}

	static List<File> cacheDirs(Context context, String packageName) {
		List<File> dirs = new ArrayList<File>();
		for (String root : StorageUtils.getStoragePaths(context)) {
			// Built for every root whether or not the folder exists. For example, root
			// /storage/emulated/0 and package com.example.app give
			// /storage/emulated/0/Android/data/com.example.app/cache.
			dirs.add(new File(root, "Android/data/" + packageName + "/cache"));
		}
		return dirs;
	}

	private HashSet<String> installedPackages() {
		HashSet<String> names = new HashSet<String>();
		List<PackageInfo> installed = PackageInfoLoader.getInstance().fetchInstalledPackages(0);
		// A null answer from the loader yields an empty set rather than an exception.
		if (installed != null) {
			for (PackageInfo info : installed) {
				names.add(info.packageName);
			}
		}
		return names;
	}

	static HashSet<String> installedPackagesOf(CleanManager manager) {
		return manager.installedPackages();
	}

	private String labelOf(String packageName) {
		ApplicationInfo info = PackageInfoLoader.getInstance().fetchApplicationInfo(packageName, 0);
		CharSequence label = info != null ? PackageInfoLoader.getInstance().fetchAppLabel(info) : null;
		// If the app info or label is missing, the result falls back to the package name.
		return label != null ? label.toString() : packageName;
	}

	static String appLabelOf(CleanManager manager, String packageName) {
		return manager.labelOf(packageName);
	}

	/**
	 * Starts a scan unless one is running; the storage page and the result screen follow it on
	 * the bus.
	 */
	public void startScan() {
		if (scanning) {
			return;
		}
		// Clears the stop and cancel flags an earlier scan left behind; otherwise the new walk
		// would end at its first scanDirectory check.
		scanning = true;
		stopRequested = false;
		cancelRequested = false;
		cleanFinished = false;
		// A long walk runs beside the app's other background tasks, not ahead of them.
		new CleanScanTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	void resetScanData() {
		// Only per-scan lists are cleared here. systemCacheList, appCacheList and trashList
		// survive until clearCache.
		largeFiles.clear();
		residueList.clear();
		adList.clear();
		processList.clear();
		memoryList.clear();
		whitelist.clear();
		scannedFiles = 0;
	}

	/**
	 * One pass over the running memory and every storage root: residue of apps that are not
	 * installed (the ignore list and the installed apps skipped), the ad folders of the rules, and
	 * the large files.
	 */
	void scanStorage() {
		memoryStats.scan(new MemoryScanCallback(this));

		ResidueManager residues = ResidueManager.getInstance(context);
		// Residue rules are loaded when the category is off or nothing is loaded yet. The category
		// is then switched on so later passes reuse the loaded rules.
		if (!CleanCategory.RESIDUE.isEnabled() || residues.residuesByName.isEmpty()) {
			residues.reload();
			CleanCategory.RESIDUE.setEnabled(true);
		}
		if (!CleanCategory.AD.isEnabled() || adRules.rules.isEmpty()) {
			// run is called directly, so the ad rules refresh on this thread and the pass waits
			// for it. The AD category is not switched on here.
			new AdRuleRefreshTask(adRules).run();
		}
		HashSet<String> installed = installedPackages();
		FileTypeScanVisitor residueVisitor = new FileTypeScanVisitor(this);
		AdFileScanVisitor adVisitor = new AdFileScanVisitor(this);
		LargeFileScanVisitor largeFileVisitor = new LargeFileScanVisitor(this);

		for (String root : StorageUtils.getStoragePaths(context)) {
			// Asked once per root. Each returned item is walked path by path at depth 0 with
			// itself as the visit data, and hidden files are skipped.
			for (ResidueItem item : residues.scanFiles(new File(root), installed)) {
				for (String path : item.getPathSet()) {
					residueVisitor.visit(root, 0, new File(path), true, item);
				}
				// The item is ticked and counted into CleanSizeType.ResidueFileSize at scan time,
				// so it shows as selected before any refreshStatus runs.
				item.setSelected(true);
				sizeStats.addTypeSize(CleanSizeType.ResidueFileSize, item.getSize());
				residueList.add(item);
			}
			for (CleanAdBean rule : adRules.rules) {
				File dir = new File(root, rule.getPath());
				if (dir.isDirectory()) {
					// The rule's path is relative. The copy receives this root's absolute path and
					// its own selection, so the shared rule stays relative for the next root.
					CleanAdBean bean = rule.copy();
					bean.setPath(dir.getPath());
					bean.setSelected(true);
					adVisitor.visit(root, 0, dir, true, bean);
					adList.add(bean);
				}
			}
			// The large-file walk covers the whole root and carries no data.
			largeFileVisitor.visit(root, 0, new File(root), true, null);
		}
	}

	/**
	 * Tells the storage page how far the scan has come.
	 */
	void updateScanState() {
		if (scanning && !stopRequested && !cancelRequested) {
			bus.post(new MediaScanEvent());
		}
	}

	void onScanStopped() {
		endScan();
	}

	void onScanCancelled() {
		endScan();
	}

	private void endScan() {
		scanning = false;
		MediaScanEvent.setScanning(false);
		// Unlike CleanDataProvider.onScanComplete, this event gets no setDone(true).
		bus.post(new ScanDoneEvent());
	}

	public List<AppCache> getCleanItems() {
		// Returns the live list, so a caller's changes reach the manager.
		return systemCacheList;
	}

	public void addAdItem(CleanAdBean adItem) {
		adList.add(adItem);
	}

	public void addCacheItem(CacheItem cacheItem) {
		FileItem item = new FileItem(CacheCategory.APP_CACHE);
		item.setPath(cacheItem.path);
		item.setFileName(cacheItem.title);
		item.setSize(cacheItem.size);
		item.setSelected(cacheItem.checked);
		appCacheList.add(item);
	}

	/**
	 * The option (a cache folder with an age limit) becomes the item's one child, so a clean
	 * takes only the files older than the limit.
	 */
	public void addCacheItemWithOption(CacheItem cacheItem, SubAppCache option) {
		// The next line needs this item to still be the last element when it runs, and needs
		// FileItem to be a GroupItem for the cast.
		addCacheItem(cacheItem);
		((GroupItem) appCacheList.get(appCacheList.size() - 1)).addChild(option);
	}

	public void addResidueStats(ResidueItem residueItem) {
		residueList.add(residueItem);
		// Counts into CleanSizeMetric, the found totals, whereas scanStorage counts residue into
		// CleanSizeType.
		sizeStats.addMetricSize(CleanSizeMetric.ResidueFileSize, residueItem.getSize());
	}

	public void addProcessItem(RunningAppModel processItem) {
		MemoryItem item = new MemoryItem(processItem);
		// Ignored apps start unticked and go to the whitelist; the rest start ticked in
		// memoryList. processList gets every app either way.
		item.setSelected(!processItem.ignored);
		processList.add(item);
		(processItem.ignored ? whitelist : memoryList).add(item);
	}

	public void addSystemCacheItem(SystemCache systemCacheItem) {
		systemCacheList.add(systemCacheItem);
	}

	/**
	 * The app is left alone by the memory clean from now on.
	 */
	public void addWhitelistItem(AppInfoBase whitelistItem) {
		whitelistPackages.add(whitelistItem.packageName);
		// The loop runs over a snapshot, so removing inside it is allowed. Every item of that
		// package moves, and all of them stay in processList.
		for (MemoryItem item : memoryList) {
			if (whitelistItem.packageName.equals(item.getInfo().packageName)) {
				item.getInfo().ignored = true;
				item.setSelected(false);
				memoryList.remove(item);
				whitelist.add(item);
			}
		}
	}

	public void addTrashItem(FileItem trashItem) {
		trashList.add(trashItem);
	}

	/**
	 * Exactly these items are selected for cleaning.
	 */
	public void setSelectedItems(List<GroupItem> selectedItems) {
		// Every result item is set. contains uses equals, so anything absent from the argument is
		// unticked. Whitelist items are untouched because getResultItems leaves them out.
		for (GroupItem item : getResultItems()) {
			select(item, selectedItems.contains(item));
		}
		refreshStatus();
	}

	public void deselectItems(List<GroupItem> deselectedItems) {
		for (GroupItem item : deselectedItems) {
			select(item, false);
		}
		refreshStatus();
	}

	/**
	 * Ticks or unticks a group with its children, so that refreshStatus keeps the choice.
	 */
	public void select(GroupItem item, boolean selected) {
		item.setSelected(selected);
		for (SubItem child : item.getChildren()) {
			child.setChecked(selected);
		}
	}

	public void markItems(List<GroupItem> markedItems) {
		for (GroupItem item : markedItems) {
			// Flags change neither selection nor totals here, and no refreshStatus follows.
			item.setFlagged(true);
		}
	}

	public void resetItems(List<GroupItem> resetItems) {
		for (GroupItem item : resetItems) {
			item.setFlagged(false);
		}
	}

	/**
	 * Residue: its packages go on the ignore list that later scans skip. A running app goes on
	 * the memory whitelist. Either way the item leaves the results.
	 */
	public void ignoreItems(List<GroupItem> ignoredItems) {
		for (GroupItem item : ignoredItems) {
			if (item instanceof ResidueItem) {
				// Preferences are rewritten, and an IgnoreAddedEvent posted, once per package.
				for (String pkg : residuePackages((ResidueItem) item)) {
					setIgnored(pkg, true);
					bus.post(new IgnoreAddedEvent(pkg));
				}
			} else if (item instanceof MemoryItem) {
				addWhitelistItem(((MemoryItem) item).getInfo());
			}
			// Every item leaves the results. Kinds that are neither residue nor memory are dropped
			// without being remembered.
			remove(item);
		}
		refreshStatus();
	}

	/**
	 * Takes the items' packages off the ignore list and the whitelist; they come back with the
	 * next scan.
	 */
	public void restoreItems(List<GroupItem> restoredItems) {
		for (GroupItem item : restoredItems) {
			if (item instanceof ResidueItem) {
				for (String pkg : residuePackages((ResidueItem) item)) {
					setIgnored(pkg, false);
					bus.post(new IgnoreRemovedEvent(pkg));
				}
			} else if (item instanceof MemoryItem) {
				// Only the package is forgotten: the item stays in whitelist, unticked, and no
				// recount runs.
				whitelistPackages.remove(((MemoryItem) item).getInfo().packageName);
				((MemoryItem) item).getInfo().ignored = false;
			}
		}
	}

	private Set<String> residuePackages(ResidueItem item) {
		// A copy, so adding packageName leaves the item's own set unchanged. Duplicates collapse,
		// and a null packageName is skipped.
		Set<String> names = new HashSet<String>(item.getPkgNames());
		if (item.getPackageName() != null) {
			names.add(item.getPackageName());
		}
		return names;
	}

	private void setIgnored(String pkg, boolean ignored) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		// Each call reads the stored set into a fresh copy and writes it back whole; apply stores
		// it asynchronously.
		HashSet<String> names = new HashSet<String>(ToastUtil.getIgnoredPackages(context));
		if (ignored) {
			names.add(pkg);
		} else {
			names.remove(pkg);
		}
		sp.edit().putStringSet(ToastUtil.KEY_IGNORED_PACKAGES, names).apply();
	}

	public void cancelScan() {
		if (scanning) {
			cancelRequested = true;
			// Runs on the calling thread, right after the flag is set.
			new ScanStopRunnable(this).run();
		}
	}

	/**
	 * Stops a running scan or clean and drops every result.
	 */
	public void clearCache() {
		if (scanning) {
			stopRequested = true;
			new ScanStopRunnable(this).run();
		}
		// Clean tasks are stopped too. cleanTasks and finishedTasks are kept, so getProgress still
		// reports that clean until the next startClean.
		for (CleanTask task : cleanTasks) {
			task.stop();
		}
		resetScanData();
		systemCacheList.clear();
		appCacheList.clear();
		trashList.clear();
		CleanSizeType.resetAll();
		CleanSizeMetric.resetAll();
	}

	/**
	 * Recounts the size types from what is selected now.
	 */
	public void refreshStatus() {
		// Only CleanSizeType is zeroed; CleanSizeMetric keeps the scan's found totals.
		CleanSizeType.resetAll();
		for (GroupItem item : getResultItems()) {
			item.updateSelection();
			if (!item.isNoneSelected()) {
				// An item with anything ticked adds its getSize to the CleanSizeType named like
				// its category's metric. For example, a 2048-byte AD item maps to
				// CleanSizeMetric.AdSize, so 2048 is added to CleanSizeType.AdSize. TempFileSize
				// and APKFileSize receive nothing here.
				CleanSizeType.valueOf(CleanSizeMetric.forCategory(item.getCategory()).name()).add(item.getSize());
			}
		}
	}

	public boolean isScanning() {
		return scanning;
	}

	public int getScannedCount() {
		return scannedFiles;
	}

	/**
	 * The share of this clean's tasks that have finished, 0 to 1.
	 */
	public float getProgress() {
		// With 3 of 4 tasks finished this gives 0.75. With no tasks it returns 0 instead of
		// computing 0/0.
		return cleanTasks.isEmpty() ? 0 : (float) finishedTasks / cleanTasks.size();
	}

	public boolean isCleanFinished() {
		return cleanFinished;
	}

	public List<JunkItem> getCacheList() {
		// A fresh list in system, app cache, trash order, though the items themselves are shared.
		List<JunkItem> list = new ArrayList<JunkItem>(systemCacheList);
		list.addAll(appCacheList);
		list.addAll(trashList);
		return list;
	}

	public List<JunkItem> getSystemCacheList() {
		return new ArrayList<JunkItem>(systemCacheList);
	}

	/**
	 * Unlike getSystemCacheList, this and the getters below return the live lists.
	 */
	public List<JunkItem> getAppCacheList() {
		return appCacheList;
	}

	public List<CleanAdBean> getAdList() {
		return adList;
	}

	public List<ResidueItem> getResidueList() {
		return residueList;
	}

	public List<MemoryItem> getProcessList() {
		return processList;
	}

	public List<MemoryItem> getMemoryList() {
		return memoryList;
	}

	/**
	 * The running apps the next memory clean will stop.
	 */
	public List<MemoryItem> getPendingList() {
		List<MemoryItem> list = new ArrayList<MemoryItem>();
		for (MemoryItem item : memoryList) {
			if (!item.isNoneSelected()) {
				list.add(item);
			}
		}
		return list;
	}

	public List<MemoryItem> getWhitelist() {
		return whitelist;
	}

	/**
	 * Every finding of the last scan, category by category.
	 */
	public List<GroupItem> getResultItems() {
		// Built fresh on each call, in this order; processList and whitelist are left out.
		List<GroupItem> items = new ArrayList<GroupItem>();
		items.addAll(systemCacheList);
		for (JunkItem item : appCacheList) {
			items.add((GroupItem) item);
		}
		items.addAll(trashList);
		items.addAll(residueList);
		items.addAll(adList);
		items.addAll(memoryList);
		items.addAll(largeFiles);
		return items;
	}

	private void remove(GroupItem item) {
		// Removes by equals from every result list; processList and whitelist are not touched.
		systemCacheList.remove(item);
		appCacheList.remove(item);
		trashList.remove(item);
		residueList.remove(item);
		adList.remove(item);
		memoryList.remove(item);
		largeFiles.remove(item);
	}

	/**
	 * This and the other static wrappers let classes in the package reach the private helpers.
	 */
	static void removeItem(CleanManager manager, GroupItem item) {
		manager.remove(item);
	}

	/**
	 * Cleans every selected item, one CleanTask each, on the background thread; the storage page
	 * shows the clean running, and CleanCompleteEvent is posted once all tasks have finished.
	 */
	public void startClean() {
		cleanTasks.clear();
		finishedTasks = 0;
		cleanFinished = false;
		for (GroupItem item : getResultItems()) {
			if (!item.isNoneSelected()) {
				cleanTasks.add(new ItemCleanTask(this, item));
			}
		}
		// Posted even when nothing is ticked.
		bus.post(DeleteEvent.DELETE_ING);
		if (cleanTasks.isEmpty()) {
			// With no tasks the clean ends at once, so CleanCompleteEvent still follows
			// DELETE_ING.
			finishClean();
			return;
		}
		AppContextProvider.execute(new CleanTasksStartRunnable(this));
	}

	@Override
	public void onTaskStarted(CleanTask task) {
		// Assumes every task is an ItemCleanTask, as startClean creates.
		CleanLogger.debug("CleanManager_Clean", "clean " + ((ItemCleanTask) task).item.getTitle());
	}

	@Override
	public void onTaskFinished(CleanTask task) {
		finishedTasks++;
		// The clean ends when the count reaches the task total, e.g. after the third of 3 tasks.
		if (finishedTasks == cleanTasks.size()) {
			finishClean();
		}
	}

	private void finishClean() {
		// Drops the large files the clean deleted; removing during the loop is allowed on this
		// copy-on-write list.
		for (BigFolder file : largeFiles) {
			if (!new File(file.getPath()).exists()) {
				largeFiles.remove(file);
			}
		}
		refreshStatus();
		// Posted first: the ad rules refresh on it while the clean still counts as running.
		bus.post(new CleanCompleteEvent());
		cleanFinished = true;
	}

	private void delete(String path) {
		// The event is posted whatever the deletion's outcome; no result is checked.
		PermissionUtils.deleteFile(path);
		FileDeletedEvent event = new FileDeletedEvent();
		event.path = path;
		bus.post(event);
	}

	static void deletePath(CleanManager manager, String path) {
		manager.delete(path);
	}
}
