/*
 * The collapse listener for the archive list's day groups.
 */
package gov.lorrivel;

import android.widget.ExpandableListView;

public class ArchiveGroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {

    @Override
    public void onGroupCollapse(int groupPosition) {
        // Only logs an event; groupPosition is unused.
        EventLogger.logEvent("c000_zip_sort");
    }
}
