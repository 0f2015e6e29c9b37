/*
 * Receives bus events for ResidueManager. A data load reloads the stored records on a background
 * thread and re-announces the residue category. Ignore events add a package to the ignored set or
 * remove it. A refresh event starts a rescan unless cleaning has finished.
 */
package gov.lorrivel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tk.app.common.util.AppContextProvider;

public class ResidueEventSubscriber {

	final ResidueManager owner;

	ResidueEventSubscriber(ResidueManager owner) {
		this.owner = owner;
	}

	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEventAsync(final DataLoadEvent event) {
		// ASYNC mode runs this off the main thread, so the storage load does not block the UI.
		owner.reload();
		CleanCategory.RESIDUE.setEnabled(true);
		AppContextProvider.post(CleanCategory.RESIDUE);
	}

	@Subscribe
	public void onEventMainThread(CleanCategory category) {
		if (category.isResidue()) {
		}
	}

	@Subscribe
	public void onEventMainThread(IgnoreAddedEvent event) {
		String pkg = event.getPackageName();
		owner.ignoredPackages.add(pkg);
	}

	@Subscribe
	public void onEventMainThread(IgnoreRemovedEvent event) {
		String pkg = event.getPackageName();
		owner.ignoredPackages.remove(pkg);
	}

	@Subscribe
	public void onEventMainThread(ResidueRefreshEvent event) {
		// Once cleaning has finished, no rescan is started even if stored records exist.
		if (CleanFacade.getInstance(owner.context).isCleanFinished()) {
			return;
		} else {
			owner.startScanIfNeeded();
		}
	}

}
