package gov.lorrivel;

import tk.app.common.util.AppContextProvider;

class ResidueRefreshTask implements Runnable {

	final ResidueRefresher owner;

	ResidueRefreshTask(ResidueRefresher owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Same refill as the bus handler: replace items with the source's list, then enable AD.
		owner.items.clear();
		owner.items.addAll(owner.source.getItems());
		CleanCategory.AD.setEnabled(true);
		AppContextProvider.post(CleanCategory.AD);
	}

}
