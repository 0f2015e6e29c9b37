/*
 * Each header gets its own instance holding its adapter and group, so the tap needs no view tag.
 * The toggle runs before notifyDataSetChanged so the redraw shows the new state. The change
 * listener is optional and skipped when null, and the event is logged on every tap.
 */
package gov.lorrivel;

import android.view.View;

/**
 * A tap on the header icon selects or clears every file in the group and redraws the list. It then
 * notifies the change listener if one is set.
 */
class GroupSelectClickListener implements View.OnClickListener {

        final ZipGroupAdapter adapter;
        final ZipEntryGroup group;

        GroupSelectClickListener(ZipGroupAdapter adapter, ZipEntryGroup group) {
            this.adapter = adapter;
            this.group = group;
        }

        @Override
        public void onClick(View v) {
            group.toggleSelection();
            adapter.notifyDataSetChanged();
            if (adapter.changeListener != null) {
                adapter.changeListener.onChanged();
            }

            EventLogger.logEvent("c000_zip_sortselect");
        }

    }
