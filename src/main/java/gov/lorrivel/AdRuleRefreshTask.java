/*
 * The job that AdRuleRefresher.refresh passes to AppContextProvider.execute.
 */
package gov.lorrivel;

import tk.app.common.util.AppContextProvider;

class AdRuleRefreshTask implements Runnable {

	final AdRuleRefresher owner;

	AdRuleRefreshTask(AdRuleRefresher owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Same refill as the bus handler: replace the rules with the source's list, then enable AD.
		owner.rules.clear();
		owner.rules.addAll(owner.source.getItems());
		CleanCategory.AD.setEnabled(true);
		AppContextProvider.post(CleanCategory.AD);
	}

}
