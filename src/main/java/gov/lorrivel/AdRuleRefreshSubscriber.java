/*
 * The event bus receiver for an AdRuleRefresher. A data load event refills its rules from the
 * source, and a clean completion runs refresh again unless the clean has finished.
 */
package gov.lorrivel;

import org.greenrobot.eventbus.Subscribe;
import tk.app.common.util.AppContextProvider;

public class AdRuleRefreshSubscriber {

	final AdRuleRefresher owner;

	AdRuleRefreshSubscriber(AdRuleRefresher owner) {
		this.owner = owner;
	}

	@Subscribe
	public void onEventAsync(final DataLoadEvent event) {
		// Clears before refilling so the rules mirror the source exactly, then enables and
		// announces the AD category.
		owner.rules.clear();
		owner.rules.addAll(owner.source.getItems());
		CleanCategory.AD.setEnabled(true);
		AppContextProvider.post(CleanCategory.AD);

	}

	@Subscribe
	public void onEventMainThread(CleanCompleteEvent event) {
		// Once the clean facade reports it has finished, the event is ignored.
		if (CleanFacade.getInstance(owner.context).isCleanFinished()) {
			return;
		} else {
			owner.refresh();
		}
	}

}
