/*
 * Screen callbacks the presenter uses to redraw groups, report selected and total counts, and get
 * the activity that opens the photo viewer.
 */
package gov.lorrivel;

import android.app.Activity;

import java.util.List;

/**
 * The image list screen as ImageGroupPresenter drives it.
 */
public interface ImageGroupView {
    void notifyAdapter();

    void onCloseRequested();

    void hideBottomBar();

    void exitSelection();

    void showGroups(List<ImageGroup> groups);

    Activity getHostActivity();

    void onSelectionChanged(int selected, int count);
}
