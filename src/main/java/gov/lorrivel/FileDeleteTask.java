/*
 * Deletes the item's file through PermissionUtils.deleteFile and reports the outcome with a short
 * toast. An ImageEvent carrying the item is posted on the app's event bus only on success, so
 * subscribers hear only of files that were deleted.
 */
package gov.lorrivel;

import android.widget.Toast;

import com.mymedia.file.manager.R;

import model.MediaItem;

import tk.app.common.util.AppContextProvider;

class FileDeleteTask implements Runnable {
	final MediaItem item;
	final DeleteHandler owner;

	FileDeleteTask(DeleteHandler owner, MediaItem item) {
		this.owner = owner;
		this.item = item;
	}


	@Override
	public void run() {
		if (PermissionUtils.deleteFile(item.path)) {
			Toast.makeText(AppContextProvider.getContext(), R.string.kh, Toast.LENGTH_SHORT).show();
			AppContextProvider.getEventBus()
			.post(new ImageEvent(item));
		} else {
			Toast.makeText(AppContextProvider.getContext(), R.string.kg, Toast.LENGTH_SHORT).show();
		}
	}
}
