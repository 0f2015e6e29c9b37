/*
 * Forwards page selection from a ViewPager to the MediaPanel's player; scroll callbacks are
 * ignored.
 */
package gov.lorrivel;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final MediaPanel panel;

    PageChangeListener(MediaPanel mediapanel) {
        panel = mediapanel;
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        // Nothing is forwarded while the panel has no player.
        if(panel.player!=null) panel.player.onPageSelected(position);
    }
}
