package gov.lorrivel;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import model.MediaItem;

import tk.app.common.util.AppContextProvider;

/**
 * Keeps the media index in step with file moves and deletes, in the external volume's image
 * table, where the device's storage and SD card both are.
 */
public class MediaStoreHelper implements MediaOperations {
	private boolean internalStorage = false;
	private List<MediaItem> items;
	
	public MediaStoreHelper(boolean internal) {
		internalStorage = internal;
	}

	@Override
	public void scanFile(File oldFile, File newFile) {
		// Directories and missing targets are skipped. Only the new path goes to the scanner, with
		// no completion callback.
		if (oldFile == null || newFile == null || oldFile.isDirectory() || newFile.isDirectory())
			return;
		if (!newFile.exists())
			return;
		
		MediaScannerConnection.scanFile(AppContextProvider.getContext(), new String[]{newFile.getAbsolutePath()}, null, null);
	}
	
	@Override
	public void setItems(List<MediaItem> newItems) {
		// A null or empty list leaves any earlier list in place. Otherwise a copy is kept, so
		// later removals don't touch the caller's list.
		if (newItems != null && newItems.size() != 0) {
			items = new ArrayList<MediaItem>(newItems.size());
			items.addAll(newItems);
		}
	}
	
	@Override
	public void deleteAsync(MediaItem item) {
		if (item == null)
			return;
		AppContextProvider.execute(new MediaDeleteTask(this, item));
	}
	
	@Override
	public int deleteFromMediaStore(MediaItem item) {
		// The row id is appended to the image content URI, e.g. id 42 gives .../images/media/42.
		// The list's rows come from the external volume (ImageListFragment.onCreateLoader).
		Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + item.id);
		return AppContextProvider.getContext().getContentResolver().delete(uri, null, null);
	}
	
	@Override
	public void updateMediaIndex(File oldFile, File newFile) {
		if (oldFile == null || newFile == null || oldFile.isDirectory() || newFile.isDirectory())
			return;
		// Nothing is rescanned until the item list has been set
		if (!newFile.exists() || items == null)
			return;

		// Only the first entry matching the old path is dropped from the index and the local list.
		// The new path is scanned after that.
		for (Iterator<MediaItem> iter = items.iterator(); iter.hasNext();) {
			MediaItem item = iter.next();
			if (item.path.equals(oldFile.getAbsolutePath())) {
				deleteFromMediaStore(item);
				iter.remove();
				break;
			}
		}
		
		MediaScannerConnection.scanFile(AppContextProvider.getContext(), new String[]{newFile.getAbsolutePath()}, null, null);
	}


	@Override
	public void onFileMoved(File oldFile, File newFile) {
		updateMediaIndex(oldFile, newFile);
	}

}
