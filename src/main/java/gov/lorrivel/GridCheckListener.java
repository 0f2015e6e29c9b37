/*
 * Toggles a grid cell's check box, then tells the controller which file, found at the captured
 * position, changed.
 */
package gov.lorrivel;

import android.view.View;

import java.io.File;

class GridCheckListener implements View.OnClickListener {
	final FileGridAdapter adapter;
	final GridHolder holder;
	final int position;

	GridCheckListener(FileGridAdapter adapter, GridHolder holder, int pos) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = pos;
	}

	@Override
	public void onClick(View view) {
		if (adapter.controller != null
				&& adapter.controller.get() != null) {
			int mode = adapter.controller.get().getMode();
			// Only modes 0 and 1 act; in any other mode, such as 2 with the paste bar, the click
			// is ignored.
			switch (mode) {
			case 1:
			case 0:
				boolean isSelected = holder.checkBox.isSelected();
				holder.checkBox.setSelected(!isSelected);
				File file = adapter.getFile(position);
				adapter.controller.get().onFileChecked(file);
				break;
			}
		}
	}
}
