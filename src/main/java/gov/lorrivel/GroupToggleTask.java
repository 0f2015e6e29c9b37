/*
 * Acts on the owner's pressed group. The owner's group-click listener gets the first say, and
 * unless it consumes the click, the group is toggled between expanded and collapsed and then
 * selected.
 */
package gov.lorrivel;

import ui.list.expandable.group.ExpandableGroupList;

public class GroupToggleTask implements Runnable {

    final ExpandableGroupList owner;

    public GroupToggleTask(ExpandableGroupList owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        boolean shouldToggle = true;
        // A listener that returns true consumes the click and stops the toggle; with no listener
        // set, the toggle always happens.
        if (ExpandableGroupList.getGroupClickListener(this.owner) != null) {
            if (ExpandableGroupList.getGroupClickListener(this.owner).onGroupClick(this.owner, ExpandableGroupList.getPressedView(this.owner),
                    ExpandableGroupList.getPressedGroup(this.owner), ExpandableGroupList.getGroups(this.owner).getGroupId(
                    ExpandableGroupList.getPressedGroup(this.owner)))) {
                shouldToggle = false;
            } else {
                shouldToggle = true;
            }
        }

        if (shouldToggle) {
            // The pressed group is read again on each call, so it must still be set when this task
            // runs.
            if (ExpandableGroupList.getGroups(this.owner).isGroupExpanded(ExpandableGroupList.getPressedGroup(this.owner))) {
                this.owner.collapseGroup(ExpandableGroupList.getPressedGroup(this.owner));
            } else {
                this.owner.expandGroup(ExpandableGroupList.getPressedGroup(this.owner));
            }

            // The group is selected after either direction of the toggle.
            this.owner.setSelectedGroup(ExpandableGroupList.getPressedGroup(this.owner));
        }

    }
}
