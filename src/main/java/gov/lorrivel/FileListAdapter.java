/*
 * Builds each list row for a file: name, an icon or thumbnail, a details line holding an entry
 * count or size and then the modified date, and a check box. Storage roots get a display name and
 * hide the details and check box. Selection state and the check listener come from the controller
 * while it is reachable.
 */
package gov.lorrivel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mymedia.file.manager.R;

import java.io.File;
import java.lang.ref.WeakReference;

class FileListAdapter extends FileAdapter {
	WeakReference<BrowserController> controller;

	FileListAdapter(Context context, BrowserController controller) {
		// The base class's selection list is the controller's getStorageRoots list, the same roots
		// the fragment uses for breadcrumbs.
		super(context, controller == null ? null: controller.getStorageRoots());
		this.controller = new WeakReference<BrowserController>(controller);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.d9, null);
			holder = new ListHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.qx);
			holder.nameText = (TextView) convertView.findViewById(R.id.qy);
			holder.detailsText = (TextView) convertView.findViewById(R.id.qz);
			holder.checkBox = (ImageView) convertView.findViewById(R.id.r0);
			convertView.setTag(holder);
		} else {
			holder = (ListHolder) convertView.getTag();
			// Clears any background left on the icon by the row's previous use.
			holder.icon.setBackgroundResource(0);
		}

		File file = getFile(position);
		
		// Example: a non-internal root /storage/sdcard1 is titled SDCARD1; internal storage uses
		// the string resource.
		if (isStorageRoot(file.getAbsolutePath())) {
			holder.detailsText.setVisibility(View.INVISIBLE);
			holder.checkBox.setVisibility(View.INVISIBLE);
			boolean isRoot = FileUtils.isInternalStorage(inflater.getContext(), file.getAbsolutePath());
			String title = isRoot ? inflater.getContext().getString(
					R.string.ih) : file.getName().toUpperCase();
			holder.nameText.setText(title);
		} else {
			holder.checkBox.setVisibility(View.VISIBLE);
			holder.detailsText.setVisibility(View.VISIBLE);
			holder.nameText.setText(file.getName());
		}

		if (holder.detailsText != null) {
			String details;
			// Details are still computed for root rows, only hidden; a directory whose list()
			// returns null counts 0 entries.
			if (file.isDirectory()) {
				String[] files = file.list();
				details = inflater.getContext().getString(R.string.i4,
						files == null ? 0 : files.length);
			} else {
				details = SizeFormatter.formatSize(FileUtils.getFileSize(file));
			}

			// The date follows one space, in DateFormatter.DEFAULT_PATTERN, for files and
			// directories alike.
			details += " " + DateFormatter.format(file.lastModified(), DateFormatter.DEFAULT_PATTERN);
			holder.detailsText.setText(details);
		}

		if (file.isDirectory()) {
			if (isStorageRoot(file.getAbsolutePath())) {
				boolean isRoot = FileUtils.isInternalStorage(inflater.getContext(), file.getAbsolutePath());
				holder.icon.setImageResource(isRoot ? R.drawable.n0 : R.drawable.n1);
			} else {
				holder.icon.setImageResource(R.drawable.ku);
			}
		} else {
			loadThumbnail(file.getAbsolutePath(), holder.icon);
		}

		// If get() returns null, the check box's selection, tag and listener stay as the row's
		// last bind left them.
		if (controller != null && controller.get() != null) {
			if (controller.get().isFileSelected(file)) {
				holder.checkBox.setSelected(true);
			} else {
				holder.checkBox.setSelected(false);
			}

			holder.checkBox.setTag(Integer.valueOf(position));
			// A new listener per bind captures this row's holder and position.
			holder.checkBox.setOnClickListener(new ListCheckListener(this, holder, position));
		}
		return convertView;
	}
}
