package gov.lorrivel;

import android.widget.ExpandableListView;

public class ArchiveGroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {

    final browser.BrowserActivity host;

    public ArchiveGroupCollapseListener(browser.BrowserActivity host) {
        this.host = host;
    }

    @Override
    public void onGroupCollapse(int groupPosition) {
        // Only logs an event; host and groupPosition are unused.
        EventLogger.logEvent("c000_zip_sort");
    }
}
