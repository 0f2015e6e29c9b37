/*
 * Drives selection on the archive browser screen, working on the groups, adapter and views owned
 * by the BrowserActivity. Selection lives only in each ZipFileEntry's flag. select sets every
 * flag, redraws and calls update, which shows or hides the operations bar and swaps the select-all
 * icon. refresh hands a load runnable to the app executor, and its result reaches the screen later
 * through ArchiveGroupsShowRunnable.
 */
package gov.lorrivel;

import android.view.View;

import com.mymedia.file.manager.R;

import java.io.File;
import java.util.ArrayList;

import browser.BrowserActivity;
import tk.app.common.util.AppContextProvider;

public class ArchiveListController {
    final BrowserActivity activity;

    public ArchiveListController(BrowserActivity parent) {
        activity = parent;

    }

    /**
     * Walks all groups in order and collects the files of checked entries; the list is empty when
     * nothing is checked.
     */
    public ArrayList<File> getFiles() {
        ArrayList<File> selected = new ArrayList<File>();
        for (ZipEntryGroup group : BrowserActivity.getGroups(activity)) {
            for (ZipFileEntry entry : group.getFiles()) {
                if (entry.isSelected()) {
                    selected.add(entry.getFile());
                }
            }
        }
        return selected;
    }

    /**
     * Lists the archives again, off the main thread.
     */
    public void refresh() {
        AppContextProvider.execute(new ArchiveGroupsLoadRunnable(this));
    }

    public void clearSelection() {
        select(false);
    }

    /**
     * The selection changed: the operations bar shows while anything is selected.
     */
    public void update() {
        int selected = getFiles().size();
        int all = 0;
        for (ZipEntryGroup group : BrowserActivity.getGroups(activity)) {
            all += group.getCount();
        }
        BrowserActivity.getBar(activity).setVisibility(selected > 0 ? View.VISIBLE : View.GONE);
        // The full-selection icon needs at least one selection and a count equal to the total.
        // With no entries both counts are 0, so the other icon shows.
        BrowserActivity.getSelectAllIcon(activity).setImageResource(selected > 0 && selected == all ? R.drawable.ka : R.drawable.kc);
    }

    /**
     * Select all, or clear the selection when everything is selected already.
     */
    public void toggleSelectAll() {
        int all = 0;
        for (ZipEntryGroup group : BrowserActivity.getGroups(activity)) {
            all += group.getCount();
        }
        // Selects everything while fewer than all are checked. Example: 3 of 5 checked gives
        // select(true), and 5 of 5 gives select(false). With no entries, 0 < 0 is false and the
        // selection is cleared.
        select(getFiles().size() < all);
    }

    public void deselectAll() {
        select(false);
    }

    public void onChildClick(int groupPosition, int childPosition) {
        // The entry is looked up by adapter position, so the positions must match the current
        // groups.
        new ZipActionDialog(activity, BrowserActivity.getAdapter(activity).getChildEntry(groupPosition, childPosition)).show();
    }

    void select(boolean selected) {
        for (ZipEntryGroup group : BrowserActivity.getGroups(activity)) {
            for (ZipFileEntry entry : group.getFiles()) {
                entry.setSelected(selected);
            }
        }
        BrowserActivity.getAdapter(activity).notifyDataSetChanged();
        // update runs after the flags change so the bar and icon match the new state.
        update();
    }
}
