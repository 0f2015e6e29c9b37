package gov.lorrivel;

import java.util.List;

import browser.BrowserActivity;

class ArchiveGroupsShowRunnable
        implements Runnable {
    final ArchiveGroupsLoadRunnable outer;
    final List<ZipEntryGroup> loaded;

    ArchiveGroupsShowRunnable(ArchiveGroupsLoadRunnable parent, List<ZipEntryGroup> groups) {
        outer = parent;
        loaded = groups;

    }

    @Override
    public void run() {
        BrowserActivity.getGroups(outer.controller.activity).clear();
        BrowserActivity.getGroups(outer.controller.activity).addAll(loaded);
        BrowserActivity.getAdapter(outer.controller.activity).notifyDataSetChanged();
        for (int i = 0; i < BrowserActivity.getGroups(outer.controller.activity).size(); i++) {
            BrowserActivity.getList(outer.controller.activity).expandGroup(i);
        }
        outer.controller.update();
    }
}
