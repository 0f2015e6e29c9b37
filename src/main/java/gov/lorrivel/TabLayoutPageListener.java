/*
 * Keeps a weakly held TabLayout in step with a ViewPager: scroll offsets move the tab indicator,
 * and page selections select the matching tab. It records the current and previous scroll state so
 * onPageScrolled can tell a settle that follows a drag from one that doesn't.
 */
package gov.lorrivel;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import java.lang.ref.WeakReference;

public class TabLayoutPageListener implements ViewPager.OnPageChangeListener {

    private final WeakReference<TabLayout> tabLayoutRef;

    private int scrollState;

    private int previousScrollState;

    public TabLayoutPageListener(TabLayout tabLayout) {
        this.tabLayoutRef = new WeakReference<>(tabLayout);
    }

    public void reset() {
        // Both states return to idle, so the next change is judged as if from a fresh start.
        this.scrollState = ViewPager.SCROLL_STATE_IDLE;
        this.previousScrollState = ViewPager.SCROLL_STATE_IDLE;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The old state is saved before it is overwritten, so exactly one earlier state is
        // remembered.
        this.previousScrollState = this.scrollState;
        this.scrollState = state;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        TabLayout tabLayout = this.tabLayoutRef.get();
        if (tabLayout != null) {
            // Selected text updates unless settling follows anything other than dragging.
            tabLayout.setScrollPosition(position, positionOffset,
                    this.scrollState != ViewPager.SCROLL_STATE_SETTLING || this.previousScrollState == ViewPager.SCROLL_STATE_DRAGGING);
        }
    }

    @Override
    public void onPageSelected(int position) {
        TabLayout tabLayout = this.tabLayoutRef.get();
        // Returns early when the layout is gone, the tab is already selected, or the position has
        // no tab, since getTabAt would then return null.
        if (tabLayout == null || tabLayout.getSelectedTabPosition() == position || position >= tabLayout.getTabCount()) {
            return;
        }
        tabLayout.getTabAt(position).select();
    }
}
