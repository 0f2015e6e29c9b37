package gov.lorrivel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Stores each event's title as the presenter's current path on the main thread. A null title is
 * stored as is.
 */
public class TitleEventSubscriber implements EventSubscriber<TitleEvent> {

    final MainPresenterImpl owner;

    TitleEventSubscriber(MainPresenterImpl mainPresenterImpl) {
        this.owner = mainPresenterImpl;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TitleEvent titleEvent) {
        owner.currentPath = titleEvent.title;
    }
}
