package gov.lorrivel;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final MediaPanel panel;

    PageChangeListener(MediaPanel mediapanel) {
        panel = mediapanel;
    }

    public void onPageScrollStateChanged(int i) {
    }

    public void onPageScrolled(int i, float f, int j) {
    }

    /**
     * Only selection is forwarded. Scroll events are ignored, and nothing happens without a
     * player.
     */
    public void onPageSelected(int i) {
        if(panel.player!=null) panel.player.onPageSelected(i);
    }
}
