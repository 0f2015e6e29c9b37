/*
 * Observes the expandable group list's adapter and sets the list's pinned header to null both when
 * the data changes and when it is invalidated.
 */
package gov.lorrivel;

import android.database.DataSetObserver;

import ui.list.expandable.group.ExpandableGroupList;

public class AdapterDataObserver extends DataSetObserver {

    final ExpandableGroupList owner;

    public AdapterDataObserver(ExpandableGroupList owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged() {
        ExpandableGroupList.setPinnedHeader(this.owner, null);
    }

    @Override
    public void onInvalidated() {
        ExpandableGroupList.setPinnedHeader(this.owner, null);
    }
}
