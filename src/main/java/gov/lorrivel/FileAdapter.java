/*
 * Supplies row logic shared by the list and grid adapters: a position resolves to a File, a file's
 * type picks a fixed icon or a thumbnail load, and paths are checked against the storage roots.
 * setFiles and clear replace or empty the list and notify the attached views.
 */
package gov.lorrivel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mymedia.file.manager.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared base for the list and grid adapters. It holds the shown files, the controller's
 * getStorageRoots list and a thumbnail loader.
 */
abstract class FileAdapter extends BaseAdapter {
	List<File> storageRoots;
	List<File> files;
	static LayoutInflater inflater;
	int thumbSize;
	ThumbnailLoader thumbLoader;

	FileAdapter(Context context, List<File> storageRoots) {
		this.files = new ArrayList<File>();
		// Static, so every adapter shares the inflater built from the most recently constructed
		// adapter's context.
		inflater = LayoutInflater.from(context);
		// 30 dp in pixels, truncated: density 1.5 gives 45, density 2.0 gives 60.
		this.thumbSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				30.0F, context.getResources().getDisplayMetrics());
		// The context must be a BaseActivity or this cast throws ClassCastException.
		this.thumbLoader = ThumbnailManager.createLoader(
				(BaseActivity)context, this.thumbSize,
				R.drawable.kx);
		this.storageRoots = storageRoots;
	}

	/**
	 * Null for an index at or past the end of the list.
	 */
	public File getFile(int id) {
		if (files != null && files.size() > id) {
			return files.get(id);
		} else {
			return null;
		}
	}

	/**
	 * setFiles keeps the caller's list rather than a copy, so this empties that same list object.
	 */
	void clear() {
		files.clear();
		notifyDataSetChanged();
	}

	/**
	 * Types 1 and 2 use the thumbnail loader only when it exists; a type outside 0 to 8 leaves the
	 * image view unchanged.
	 */
	void loadThumbnail(String path, ImageView imageView) {
		switch (FileUtils.getFileType(path)) {
		case 0:
			imageView.setImageResource(R.drawable.ks);
			break;
		case 1:
		case 2:
			if(thumbLoader != null) thumbLoader.load(path, imageView);
			break;
		case 3:
			imageView.setImageResource(R.drawable.kv);
			break;
		case 4:
			Drawable drawable = PackageInfoLoader.getInstance().fetchArchiveIcon(
					path, 120, 120);
			imageView.setImageDrawable(drawable);
			break;
		case 5:
			imageView.setImageResource(R.drawable.nq);
			break;
		case 6:
			imageView.setImageResource(R.drawable.kt);
			break;
		case 7:
			imageView.setImageResource(R.drawable.na);
			break;
		case 8:
			imageView.setImageResource(R.drawable.l0);
			break;

		}
	}

	void setFiles(List<File> files) {
		this.files = files;
		notifyDataSetChanged();
	}

	/**
	 * Exact path match only, so a subfolder of a root gives false; null or empty roots give false.
	 */
	boolean isStorageRoot(String path) {
		if (storageRoots != null && storageRoots.size() > 0) {
			for (File f : storageRoots)
				if (path.equals(f.getAbsolutePath()))
					return true;
		}
		return false;
	}

	@Override
	public int getCount() {
		return files != null ? files.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getFile(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
