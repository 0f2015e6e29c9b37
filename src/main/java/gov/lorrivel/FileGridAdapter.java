/*
 * Builds each grid cell for a file: storage roots show a display name with the check box hidden,
 * other entries show their own name; directories get a folder or storage icon and files a
 * thumbnail. While the controller is still reachable, the check box mirrors its selection and gets
 * a click listener for that position.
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

class FileGridAdapter extends FileAdapter {
	/**
	 * Held weakly, so get() may return null; binding then skips selection state and the check
	 * listener.
	 */
	WeakReference<BrowserController> controller;

	FileGridAdapter(Context context, BrowserController controller) {
		// The base class's selection list is the controller's getStorageRoots list, the same roots
		// the fragment uses for breadcrumbs.
		super(context, controller == null ? null : controller.getStorageRoots());
		this.controller = new WeakReference<BrowserController>(controller);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridHolder holder;
		
		// A new cell is inflated and its views cached in a GridHolder tag; a recycled cell reuses
		// that holder.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.d7, null);
			holder = new GridHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.qt);
			holder.nameText = (TextView) convertView.findViewById(R.id.qu);
			holder.checkBox = (ImageView) convertView.findViewById(R.id.qv);
			convertView.setTag(holder);
		} else {
			holder = (GridHolder) convertView.getTag();
		}

		File file = getFile(position);
		// Internal storage shows the string resource, other roots their upper-cased folder name,
		// so /storage/sdcard1 becomes SDCARD1.
		if (isStorageRoot(file.getAbsolutePath())) {
			holder.checkBox.setVisibility(View.INVISIBLE);
			boolean isRoot = FileUtils.isInternalStorage(inflater.getContext(), file.getAbsolutePath());
			String title = isRoot ? inflater.getContext().getString(
					R.string.ih) : file.getName().toUpperCase();
			holder.nameText.setText(title);
		} else {
			holder.checkBox.setVisibility(View.VISIBLE);
			holder.nameText.setText(file.getName());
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

		if (controller != null && controller.get() != null) {
			if (controller.get().isFileSelected(file)) {
				holder.checkBox.setSelected(true);
			} else {
				holder.checkBox.setSelected(false);
			}

			holder.checkBox.setTag(Integer.valueOf(position));
			// A fresh listener on each bind keeps the captured holder and position matched to this
			// cell.
			holder.checkBox.setOnClickListener(new GridCheckListener(this, holder, position));
		}
		return convertView;
	}
}
