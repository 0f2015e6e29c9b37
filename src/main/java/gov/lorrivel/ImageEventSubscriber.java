package gov.lorrivel;

import org.greenrobot.eventbus.ThreadMode;

class ImageEventSubscriber implements EventSubscriber<ImageEvent> {
    final ImageListFragment fragment;

    ImageEventSubscriber(ImageListFragment listfragment) {
        fragment = listfragment;
    }

    /**
     * Delivered on the main thread. Ignored once the fragment's presenter is released.
     */
    @BusSubscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ImageEvent event) {
        if (fragment.presenter != null) fragment.presenter.onImageChanged(event.image);
    }
}
