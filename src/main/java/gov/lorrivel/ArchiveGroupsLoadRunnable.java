/*
 * Builds the day groups through BrowserActivity's static loadGroups, then hands them to
 * AppContextProvider.runOnUiThread wrapped in an ArchiveGroupsShowRunnable.
 */
package gov.lorrivel;

import java.util.List;

import browser.BrowserActivity;
import tk.app.common.util.AppContextProvider;

class ArchiveGroupsLoadRunnable
        implements Runnable {
    final ArchiveListController controller;

    ArchiveGroupsLoadRunnable(ArchiveListController parent) {
        controller = parent;

    }

    @Override
    public void run() {
        List<ZipEntryGroup> loaded = BrowserActivity.loadGroups(controller.activity);
        // The whole list goes over in one piece, and nothing in this runnable touches a view.
        AppContextProvider.runOnUiThread(new ArchiveGroupsShowRunnable(this, loaded));
    }
}
