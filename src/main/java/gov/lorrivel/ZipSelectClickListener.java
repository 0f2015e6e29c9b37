/*
 * Toggles one preview entry's selection when its select icon is tapped, then redraws the list so
 * the icon updates, calls the adapter's change listener if one is set and logs an event.
 */
package gov.lorrivel;

import android.view.View;

class ZipSelectClickListener implements View.OnClickListener {

        final ZipPreviewAdapter adapter;
        final ZipPreviewBean entry;

        ZipSelectClickListener(ZipPreviewAdapter adapter, ZipPreviewBean entry) {
            this.adapter = adapter;
            this.entry = entry;
        }

        @Override
        public void onClick(View v) {
            entry.setSelected(!entry.isSelected());
            adapter.notifyDataSetChanged();
            if (adapter.changeListener != null) {
                adapter.changeListener.onChanged();
            }

            EventLogger.logEvent("c000_zip_select");
        }

}
