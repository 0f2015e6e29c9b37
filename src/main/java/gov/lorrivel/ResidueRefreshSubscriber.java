package gov.lorrivel;

import org.greenrobot.eventbus.Subscribe;
import tk.app.common.util.AppContextProvider;

public class ResidueRefreshSubscriber {

	final ResidueRefresher owner;

	ResidueRefreshSubscriber(ResidueRefresher owner) {
		this.owner = owner;
	}

	@Subscribe
	public void onEventAsync(final DataLoadEvent localEvent) {
		// Clears before refilling so items mirror the source exactly, then enables and announces
		// the AD category.
		owner.items.clear();
		owner.items.addAll(owner.source.getItems());
		CleanCategory.AD.setEnabled(true);
		AppContextProvider.post(CleanCategory.AD);

	}

	@Subscribe
	public void onEventMainThread(CleanCompleteEvent event) {
		if (CleanFacade.getInstance(owner.context).isCleanFinished()) {
			return;
		} else {
			owner.refresh();
		}
	}

}
