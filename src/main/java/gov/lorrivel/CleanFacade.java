/*
 * Process-wide singleton that hands scan and clean requests to the CleanManager it gets from
 * CleanDataProvider. Most methods make one matching call on the manager. rescanAll goes to the
 * provider instead, and setLastCleanTime only stores a value in the facade. The context given on
 * the first getInstance call decides which provider is used, and contexts passed on later calls
 * are ignored.
 */
package gov.lorrivel;

import android.content.Context;

import java.util.List;

public class CleanFacade
{
	private static CleanFacade instance;

	private long lastCleanTime = 0;
	private long lastScanTime;
	private CleanDataProvider provider;

	private CleanManager cleanManager;

	/**
	 * Passes the application context, not the caller's own context, to the provider. The provider
	 * and manager are fixed here for the facade's lifetime.
	 */
	private CleanFacade(Context context)
	{
		provider = CleanDataProvider.getInstance(context.getApplicationContext());
		cleanManager = provider.getCleanManager();
	}

	/**
	 * Synchronized so that concurrent first calls build only one instance. The context argument
	 * matters only when the instance is still null.
	 */
	public static synchronized CleanFacade getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new CleanFacade(context);
		}
		return instance;
	}

	public List<AppCache> getCleanItems()
	{
		return cleanManager.getCleanItems();
	}

	public void setLastScanTime(long scanTime)
	{
		// Writes the manager's lastScanTime rather than the facade field of the same name.
		// CleanScanTask reads the manager's value when it records the elapsed scan time.
		cleanManager.lastScanTime = scanTime;
	}

	public void addAdItem(CleanAdBean adItem)
	{
		cleanManager.addAdItem(adItem);
	}

	public void addCacheItem(CacheItem cacheItem)
	{
		cleanManager.addCacheItem(cacheItem);
	}

	public void addCacheItemWithOption(CacheItem cacheItem, SubAppCache option)
	{
		cleanManager.addCacheItemWithOption(cacheItem, option);
	}

	public void addResidueStats(ResidueItem residueItem)
	{
		cleanManager.addResidueStats(residueItem);
	}

	public void addProcessItem(RunningAppModel processItem)
	{
		cleanManager.addProcessItem(processItem);
	}

	public void addSystemCacheItem(SystemCache systemCacheItem)
	{
		cleanManager.addSystemCacheItem(systemCacheItem);
	}

	public void addWhitelistItem(AppInfoBase whitelistItem)
	{
		cleanManager.addWhitelistItem(whitelistItem);
	}

	public void addTrashItem(FileItem trashItem)
	{
		cleanManager.addTrashItem(trashItem);
	}

	public void setSelectedItems(List<GroupItem> selectedItems)
	{
		cleanManager.setSelectedItems(selectedItems);
	}

	public void cancelScan()
	{
		cleanManager.cancelScan();
	}

	public List<MemoryItem> getProcessList()
	{
		return cleanManager.getProcessList();
	}

	public boolean isCleanFinished()
	{
		return cleanManager.isCleanFinished();
	}

	public void refreshStatus()
	{
		cleanManager.refreshStatus();
	}

	public float getProgress()
	{
		return cleanManager.getProgress();
	}

	public List<JunkItem> getCacheList()
	{
		return cleanManager.getCacheList();
	}

	public void deselectItems(List<GroupItem> deselectedItems)
	{
		cleanManager.deselectItems(deselectedItems);
	}

	public List<JunkItem> getSystemCacheList()
	{
		return cleanManager.getSystemCacheList();
	}

	public void ignoreItems(List<GroupItem> ignoredItems)
	{
		cleanManager.ignoreItems(ignoredItems);
	}

	public List<CleanAdBean> getAdList()
	{
		return cleanManager.getAdList();
	}

	public void resetItems(List<GroupItem> resetItems)
	{
		cleanManager.resetItems(resetItems);
	}

	public List<MemoryItem> getMemoryList()
	{
		return cleanManager.getMemoryList();
	}

	public void rescanAll()
	{
		// Rescanning goes through the provider, not through the manager that the other methods
		// use.
		provider.rescan();
	}

	public List<ResidueItem> getResidueList()
	{
		return cleanManager.getResidueList();
	}

	public void markItems(List<GroupItem> markedItems)
	{
		cleanManager.markItems(markedItems);
	}

	public void setLastCleanTime(long cleanTime)
	{
		// Stores the time only in this facade; the manager is not updated.
		lastCleanTime = cleanTime;
	}

	public List<MemoryItem> getPendingList()
	{
		return cleanManager.getPendingList();
	}

	public List<JunkItem> getAppCacheList()
	{
		return cleanManager.getAppCacheList();
	}

	public void restoreItems(List<GroupItem> restoredItems)
	{
		cleanManager.restoreItems(restoredItems);
	}

	public List<MemoryItem> getWhitelist()
	{
		return cleanManager.getWhitelist();
	}

	public void clearCache()
	{
		cleanManager.clearCache();
	}
}
