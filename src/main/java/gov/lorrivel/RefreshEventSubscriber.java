package gov.lorrivel;

import org.greenrobot.eventbus.ThreadMode;

import gov.lorrivel.jxa;

/**
 * Reloads the current folder on the main thread whenever a RefreshEvent is posted.
 */
class RefreshEventSubscriber implements EventSubscriber<RefreshEvent> {

    final FileBrowserPresenter presenter;

    RefreshEventSubscriber(FileBrowserPresenter presenter) {
        this.presenter = presenter;
    }

    @jxa(c = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(RefreshEvent event) {
        presenter.startLoader();
    }

}
