/*
 * Turns a long press on the expandable group list into a context menu for the pressed group, but
 * only when the pressed row view does not take long clicks itself.
 */
package gov.lorrivel;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import ui.list.expandable.group.ExpandableGroupList;

public class ContextMenuGestureListener extends GestureDetector.SimpleOnGestureListener {

    final ExpandableGroupList owner;

    public ContextMenuGestureListener(ExpandableGroupList owner) {
        this.owner = owner;
    }

    @Override
    public void onLongPress(MotionEvent event) {
        // A null pressed view means there is nothing to show a menu for, and a long-clickable view
        // is left to handle its own long click.
        if (ExpandableGroupList.getPressedView(this.owner) != null && !ExpandableGroupList.getPressedView(this.owner).isLongClickable()) {
            // The menu info carries the pressed view, the group index packed as an expandable-list
            // position with no child, and the adapter's id for that group.
            ExpandableListView.ExpandableListContextMenuInfo info = new ExpandableListView.ExpandableListContextMenuInfo(
                    ExpandableGroupList.getPressedView(this.owner),
                    ExpandableListView.getPackedPositionForGroup(ExpandableGroupList.getPressedGroup(this.owner)),
                    ExpandableGroupList.getGroups(this.owner).getGroupId(ExpandableGroupList.getPressedGroup(this.owner)));
            // The context menu info is stored in AbsListView's private field.
            ReflectionUtil.setField(AbsListView.class, "mContextMenuInfo", this.owner, info);

            // showContextMenu reads the info stored just above, so the reflective write must
            // happen first.
            this.owner.showContextMenu();
        }

    }
}
