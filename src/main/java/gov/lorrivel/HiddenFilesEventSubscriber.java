package gov.lorrivel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


public class HiddenFilesEventSubscriber implements EventSubscriber<DrawerStateEvent> {

    final FileBrowserPresenter presenter;

    HiddenFilesEventSubscriber(FileBrowserPresenter presenter) {
        this.presenter = presenter;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(DrawerStateEvent event) {
        // While the drawer is open, handleBack leaves every back press to the caller.
        presenter.showHidden = event.isOpen();
    }

}
