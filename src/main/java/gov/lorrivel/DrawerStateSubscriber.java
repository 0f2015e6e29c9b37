/*
 * EventBus subscriber that copies each DrawerStateEvent's open flag into the presenter.
 * ThreadMode.MAIN makes the write happen on the main thread.
 */
package gov.lorrivel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


public class DrawerStateSubscriber implements EventSubscriber<DrawerStateEvent> {

    final FileBrowserPresenter presenter;

    DrawerStateSubscriber(FileBrowserPresenter presenter) {
        this.presenter = presenter;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(DrawerStateEvent event) {
        // While the drawer is open, handleBack leaves every back press to the caller.
        presenter.drawerOpen = event.isOpen();
    }

}
