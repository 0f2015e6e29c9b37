/*
 * Receives each RefreshEvent on the main thread and makes the presenter restart its loader, so the
 * shown folder is read again instead of reusing the last listing.
 */
package gov.lorrivel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


public class RefreshEventSubscriber implements EventSubscriber<RefreshEvent> {

    final FileBrowserPresenter presenter;

    RefreshEventSubscriber(FileBrowserPresenter presenter) {
        this.presenter = presenter;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(RefreshEvent event) {
        presenter.startLoader();
    }

}
