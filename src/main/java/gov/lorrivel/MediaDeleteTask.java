/*
 * Removes an item's media-store row through its MediaStoreHelper. Only when at least one row was
 * deleted is the file also deleted and the success toast shown; otherwise the failure toast shows
 * and the file stays in place.
 */
package gov.lorrivel;

import android.widget.Toast;

import com.mymedia.file.manager.R;

import model.MediaItem;

import tk.app.common.util.AppContextProvider;

class MediaDeleteTask implements Runnable {
	final MediaItem item;
	final MediaStoreHelper owner;

	MediaDeleteTask(MediaStoreHelper owner, MediaItem item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void run() {
		if (owner.deleteFromMediaStore(item) > 0) {
			Toast.makeText(AppContextProvider.getContext(), R.string.kh, Toast.LENGTH_SHORT).show();
			FileUtils.deleteFile(item.path);
		} else {
			Toast.makeText(AppContextProvider.getContext(), R.string.kg, Toast.LENGTH_SHORT).show();
		}
	}
}
