/*
 * Receives group collapse events from the image list. The handler takes no action, so a group the
 * user collapses stays closed until the next showGroups call expands every group.
 */
package gov.lorrivel;

import android.widget.ExpandableListView;

class GroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
    final ImageListFragment fragment;

    GroupCollapseListener(ImageListFragment listfragment) {
        fragment = listfragment;
    }

    public void onGroupCollapse(int groupPosition) {
    	
    }
}
