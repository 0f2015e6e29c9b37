/*
 * Turns the panel's control events into presenter calls, reading the current page straight from
 * the panel's pager and items.
 */
package gov.lorrivel;

import java.io.File;

class MediaPanelPlayer
        implements PanelPlayer {
    final MediaPanel panel;

    MediaPanelPlayer(MediaPanel parent) {
        panel = parent;

    }

    @Override
    public void onPageSelected(int index) {
        // The presenter's index is updated before the title so both follow the new page.
        panel.presenter.setIndex(index);
        panel.showTitle();
    }

    @Override
    public void onPlay() {
        FileUtils.openFile(panel.getActivity(), new File(panel.items.get(panel.pager.getCurrentItem()).path));
    }

    @Override
    public void onDelete() {
        panel.presenter.removeCurrent();
    }
}
