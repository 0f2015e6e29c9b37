/*
 * Thin read-only view over an ExpandableGroupList: counts and ids come from its adapter, and
 * expansion state comes from the list itself.
 */
package gov.lorrivel;

import ui.list.expandable.group.ExpandableGroupList;

/**
 * The adapter's groups and whether the list shows each expanded.
 */
public class ExpandableListGroups {

    final ExpandableGroupList list;

    public ExpandableListGroups(ExpandableGroupList list) {
        this.list = list;
    }

    public int getGroupCount() {
        // The adapter is asked on every call, so the count follows the adapter's current data.
        return list.getExpandableListAdapter().getGroupCount();
    }

    public long getGroupId(int group) {
        return list.getExpandableListAdapter().getGroupId(group);
    }

    public boolean isGroupExpanded(int group) {
        return list.isGroupExpanded(group);
    }
}
