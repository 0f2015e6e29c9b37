package gov.lorrivel;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Stores each event's title as the presenter's tag on the main thread. A null title is stored as
 * is.
 */
class TitleEventSubscriber implements EventSubscriber<TitleEvent> {

    final MainPresenterImpl owner;

    TitleEventSubscriber(MainPresenterImpl mainPresenterImpl) {
        this.owner = mainPresenterImpl;
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TitleEvent titleEvent) {
        owner.tag = titleEvent.title;
    }
}
