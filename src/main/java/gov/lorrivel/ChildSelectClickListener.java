/*
 * Flips the selection of one file row in the grouped list when its select icon is tapped, then
 * redraws the list and tells the adapter's change listener, if one is set.
 */
package gov.lorrivel;

import android.view.View;

class ChildSelectClickListener implements View.OnClickListener {

        final ZipGroupAdapter adapter;
        final ZipFileEntry entry;

        ChildSelectClickListener(ZipGroupAdapter adapter, ZipFileEntry entry) {
            this.adapter = adapter;
            this.entry = entry;
        }

        @Override
        public void onClick(View v) {
            entry.setSelected(!entry.isSelected());
            // Redrawing also refreshes the group header, whose icon is recomputed from its
            // children's flags on every bind.
            adapter.notifyDataSetChanged();
            if (adapter.changeListener != null) {
                adapter.changeListener.onChanged();
            }

            EventLogger.logEvent("c000_zip_single");
        }

}
