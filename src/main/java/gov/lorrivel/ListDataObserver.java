/*
 * Keeps the list view in step with its adapter. On any change or invalidation it resyncs the
 * items, then redraws and lays out the list again.
 */
package gov.lorrivel;

import android.database.DataSetObserver;

import ui.list.base.view.ListViewBase;

public class ListDataObserver extends DataSetObserver {

    final ListViewBase owner;

    public ListDataObserver(ListViewBase owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged() {
        // Only a data change sets the data-changed flag; an invalidation resets the child views
        // instead.
        ListViewBase.setDataChanged(this.owner, true);
        ListViewBase.setNeedsSync(this.owner, false);
        ListViewBase.syncItems(this.owner);
        this.owner.invalidate();
        // The redraw and relayout come last so that they work from the freshly synced items.
        this.owner.requestLayout();
    }

    @Override
    public void onInvalidated() {
        ListViewBase.setNeedsSync(this.owner, false);
        ListViewBase.syncItems(this.owner);
        ListViewBase.resetChildren(this.owner);
        this.owner.invalidate();
        this.owner.requestLayout();
    }
}
