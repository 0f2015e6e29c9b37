/*
 * Publishes a finished load of archive groups to the browser screen. It replaces the activity's
 * group list with the loaded groups, refreshes the adapter, expands every group, then has the
 * controller recompute the selection bar.
 */
package gov.lorrivel;

import java.util.List;

import browser.BrowserActivity;

class ArchiveGroupsShowRunnable
        implements Runnable {
    final ArchiveGroupsLoadRunnable loadRunnable;
    final List<ZipEntryGroup> loaded;

    ArchiveGroupsShowRunnable(ArchiveGroupsLoadRunnable parent, List<ZipEntryGroup> groups) {
        loadRunnable = parent;
        loaded = groups;

    }

    @Override
    public void run() {
        BrowserActivity.getGroups(loadRunnable.controller.activity).clear();
        BrowserActivity.getGroups(loadRunnable.controller.activity).addAll(loaded);
        BrowserActivity.getAdapter(loadRunnable.controller.activity).notifyDataSetChanged();
        // Expansion follows notifyDataSetChanged so the list already knows every new group index.
        for (int i = 0; i < BrowserActivity.getGroups(loadRunnable.controller.activity).size(); i++) {
            BrowserActivity.getList(loadRunnable.controller.activity).expandGroup(i);
        }
        loadRunnable.controller.update();
    }
}
