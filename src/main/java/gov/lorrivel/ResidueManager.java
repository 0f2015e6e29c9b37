package gov.lorrivel;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import tk.app.common.util.AppContextProvider;

/**
 * Process-wide singleton holding stored residue records keyed by relative name; ignoredPackages
 * holds package names excluded from scans.
 */
public class ResidueManager {

	HashMap<String, ResidueItem> residues = new HashMap<String, ResidueItem>();
	HashMap<String, HashSet<ResidueItem>> residuesByName = new HashMap<String, HashSet<ResidueItem>>();
	HashSet<String> ignoredPackages = new HashSet<String>();

	ResidueStorage storage;
	Context context;
	private static ResidueManager me;
	private Object busSubscriber = new ResidueEventSubscriber(this);

	/**
	 * Synchronized so only one instance is built; the Context from the first call is kept for the
	 * process.
	 */
	public static synchronized ResidueManager getInstance(Context context) {

		if (me == null) {
			me = new ResidueManager(context);
		}
		return me;
	}

	private ResidueManager(Context context) {
		this.context = context;
		storage = ResidueStorage.getInstance(this.context);
		AppContextProvider.getEventBus().register(busSubscriber);
	}

	/**
	 * Returns a new set, so ignoredPackages is never modified here; a null additional set is
	 * allowed.
	 */
	private HashSet<String> mergeIgnored(HashSet<String> additional) {
		HashSet<String> ignoredAll = new HashSet<String>();
		ignoredAll.addAll(ignoredPackages);
		if (additional != null) {
			ignoredAll.addAll(additional);
		}
		return ignoredAll;
	}

	/**
	 * Sorts paths shortest first and drops any path containing a shorter one, e.g. "/a/b" and
	 * "/a/b/c" keep only "/a/b". The item is updated only when something was removed.
	 */
	private void dedupeNestedPaths(ResidueItem ri)
	{
		ArrayList<String> paths=new ArrayList<String>();
		HashSet<String> residuePaths=ri.getPathSet();
		paths.addAll(residuePaths);
		Collections.sort(paths,new PathLengthComparator());
		int i; 
		int j;
		for(i=0;i<paths.size();i++){ 
			String shorter=paths.get(i);
			for(j=i+1;j<paths.size();j++) 
			{ 
				String longer=paths.get(j); 
				if(longer.contains(shorter)) { 
					paths.remove(j); //contains the shorter path
					j--;
				} 
			} 
		}
		if(residuePaths.size()!=paths.size())
		{
			ri.setPaths(paths);
		}
	}

	/**
	 * The first item with the same package absorbs the new path; otherwise the item is appended.
	 */
	private void addOrMerge(ArrayList<ResidueItem> newList,ResidueItem newItem) {
		boolean needToAdd=true;
		for(ResidueItem ri:newList)
		{
			if(ri.getPackageName().equals(newItem.getPackageName()))
			{
				ri.addPath(newItem.getPath());
				needToAdd=false;
				break;
			}
		}
		if(needToAdd)
			newList.add(newItem);
	}

	final void reload() {
		// Maps are cleared before loading, but ignoredPackages only grows here.
		residues.clear();
		residuesByName.clear();
		storage.load(residues, residuesByName);
		ignoredPackages.addAll(ToastUtil.getIgnoredPackages(context));
	}

	/**
	 * Matches each child of baseDir against the stored relative names that are its name or lie
	 * below it, ignoring case. An unreadable or missing baseDir yields an empty list.
	 */
	public ArrayList<ResidueItem> scanFiles(File baseDir, HashSet<String> ignored) {
		ArrayList<ResidueItem> result = new ArrayList<ResidueItem>();
		File[] children = baseDir.listFiles();
		if (children != null) {
			HashSet<String> ignoredAll = mergeIgnored(ignored);
			for (File f : children) {
				boolean isExplicitAccessible;
				for (Map.Entry<String, HashSet<ResidueItem>> item : residuesByName.entrySet()) {
					boolean isIgnored = false;
					String itemRelativeName = item.getKey();
					isExplicitAccessible = false;
					// The stored name must be this child or lie below it, not below a longer sibling.
					if (!(itemRelativeName.toLowerCase() + File.separator).startsWith(f.getName().toLowerCase() + File.separator)) {
						continue;
					}
					// An exact name match counts as accessible; a longer name counts only if it
					// has a separator and the full path is accessible.
					if (f.getName().length() == itemRelativeName.length()) {
						isExplicitAccessible = true;
					} else {
						if (itemRelativeName.contains(File.separator)) {
							isExplicitAccessible = PermissionUtils.isPathAccessible(baseDir + File.separator + itemRelativeName);
						}
					}
					if (!isExplicitAccessible) {
						continue;
					}
					ResidueItem newItem = null;
					HashSet<ResidueItem> relativeItems = item.getValue();
					HashSet<String> nameSet=new HashSet<String>();
					for (ResidueItem relative : relativeItems) {
						if (ignoredAll.contains(relative.getPackageName())) {
							isIgnored = true;
							continue;
						}
						nameSet.add(relative.getPackageName());
						// newItem keeps the copy from the last non-ignored package, while nameSet
						// gathers every non-ignored package.
						newItem = relative.copy();
						newItem.setSinglePath(baseDir + File.separator + itemRelativeName);
					}
					if (newItem != null && !isIgnored) {
						if (relativeItems.isEmpty()) continue;
						newItem.setPkgNames(nameSet);
						addOrMerge(result,newItem);
					}
				}
			}
			// Dedupe after merging, since merging adds paths to existing items.
			for(ResidueItem ri:result)
				dedupeNestedPaths(ri);
		}
		return result;
	}

	/**
	 * Residue stays disabled until ResidueScanTask reloads and re-enables it; with no stored
	 * records nothing happens.
	 */
	public void startScanIfNeeded() {
		if (storage.hasRecords()) {
			CleanCategory.RESIDUE.setEnabled(false);
			AppContextProvider.execute(new ResidueScanTask(this));
		}
	}

}
