/*
 * load fills both maps from the rules, keying each item as package:folder and grouping items by
 * folder. getInstance makes one instance lazily and ignores the context.
 */
package gov.lorrivel;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Stand-in for the outside rule database of the cleaner: which storage folders an app leaves
 * behind (residue) and which folders hold ad downloads. It holds a few rules in code; the scan
 * matches them against the real storage.
 */
public class ResidueStorage {

	// relative folder, package, app name
	private static final String[][] RESIDUE_RULES = {
			{"tencent/MicroMsg", "com.tencent.mm", "WeChat"},
			{"tencent/QQfile_recv", "com.tencent.mobileqq", "QQ"},
			{"UCDownloads", "com.UCMobile", "UC Browser"},
			{"netease/cloudmusic", "com.netease.cloudmusic", "Cloud Music"},
	};

	// relative folder, title
	private static final String[][] AD_RULES = {
			{"adcache", "Ad cache"},
			{"ad_download", "Ad downloads"},
	};

	private static ResidueStorage instance;

	public static synchronized ResidueStorage getInstance(Context context) {
		if (instance == null) {
			instance = new ResidueStorage();
		}
		return instance;
	}

	public void load(HashMap<String, ResidueItem> byKey, HashMap<String, HashSet<ResidueItem>> byRelativeName) {
		for (String[] rule : RESIDUE_RULES) {
			ResidueItem item = new ResidueItem();
			item.setDbKey(rule[1] + ":" + rule[0]);
			item.setPathId(rule[0]);
			item.setPackageName(rule[1]);
			item.setAppName(rule[2]);
			byKey.put(rule[1] + ":" + rule[0], item);
			if (!byRelativeName.containsKey(rule[0])) {
				byRelativeName.put(rule[0], new HashSet<ResidueItem>());
			}
			byRelativeName.get(rule[0]).add(item);
		}
	}

	public boolean hasRecords() {
		return RESIDUE_RULES.length > 0;
	}

	public List<CleanAdBean> getItems() {
		List<CleanAdBean> items = new ArrayList<CleanAdBean>();
		for (String[] rule : AD_RULES) {
			CleanAdBean bean = new CleanAdBean();
			bean.setDbKey(rule[0]);
			bean.setPath(rule[0]);
			bean.setTitle(rule[1]);
			items.add(bean);
		}
		return items;
	}
}
