/*
 * Receives ImageEvent posts from the app's event bus and hands the image to the fragment's current
 * presenter.
 */
package gov.lorrivel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImageEventSubscriber implements EventSubscriber<ImageEvent> {
    final ImageListFragment fragment;

    ImageEventSubscriber(ImageListFragment fragment) {
        this.fragment = fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ImageEvent event) {
        // The presenter is null after onDestroy, so an event arriving then is dropped; the MAIN
        // thread mode means the presenter is called on the UI thread.
        if (fragment.presenter != null) fragment.presenter.onImageChanged(event.image);
    }
}
