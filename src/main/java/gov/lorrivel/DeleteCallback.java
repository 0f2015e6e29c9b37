/*
 * Single-method callback through which a media item is handed over for deletion.
 */
package gov.lorrivel;

import model.MediaItem;

public interface DeleteCallback {
	void onDeleteRequested(MediaItem item);
}
