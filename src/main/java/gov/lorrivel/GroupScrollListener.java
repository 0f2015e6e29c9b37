/*
 * Scroll listener on the expandable group list. It first forwards each scroll callback to the
 * owner's own scroll listener, if one is set, and then moves the sticky group position to the
 * first visible item.
 */
package gov.lorrivel;

import android.widget.AbsListView;

import ui.list.expandable.group.ExpandableGroupList;

public class GroupScrollListener implements AbsListView.OnScrollListener {

    final ExpandableGroupList owner;

    public GroupScrollListener(ExpandableGroupList owner) {
        this.owner = owner;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (ExpandableGroupList.getScrollListener(this.owner) != null) {
            ExpandableGroupList.getScrollListener(this.owner).onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        // The sticky position changes only when sticky mode is on, an adapter with at least one
        // group is attached and at least one row is visible; otherwise it keeps its previous
        // value.
        if (ExpandableGroupList.isStickyEnabled(this.owner) && ExpandableGroupList.getGroups(this.owner) != null &&
                ExpandableGroupList.getGroups(this.owner).getGroupCount() > 0 && visibleItemCount > 0) {
            ExpandableGroupList.setStickyPosition(this.owner, firstVisibleItem);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // This method only forwards; a change of scroll state never touches the sticky position.
        if (ExpandableGroupList.getScrollListener(this.owner) != null) {
            ExpandableGroupList.getScrollListener(this.owner).onScrollStateChanged(view, scrollState);
        }

    }
}
