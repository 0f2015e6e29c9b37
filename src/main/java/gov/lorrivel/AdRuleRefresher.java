/*
 * Owns the rule list that both the task and the bus subscriber rewrite. refresh only passes the
 * task to AppContextProvider.execute.
 */
package gov.lorrivel;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import tk.app.common.util.AppContextProvider;

/**
 * Keeps the ad-folder rules (relative folder and title) that the junk scan looks for, refilled
 * from the rule storage.
 */
public class AdRuleRefresher {

	/**
	 * Copy-on-write, so readers can iterate while a refill replaces the contents.
	 */
	final List<CleanAdBean> rules = new CopyOnWriteArrayList<CleanAdBean>();
	final ResidueStorage source;
	final Context context;

	AdRuleRefresher(Context context) {
		this.context = context;
		source = ResidueStorage.getInstance(context);
		AppContextProvider.getEventBus().register(new AdRuleRefreshSubscriber(this));
	}

	public void refresh() {
		AppContextProvider.execute(new AdRuleRefreshTask(this));
	}
}
