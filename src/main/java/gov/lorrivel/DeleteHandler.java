/*
 * Deletes a media item's file by handing a FileDeleteTask to AppContextProvider.execute; a null
 * item is ignored.
 */
package gov.lorrivel;

import model.MediaItem;

import tk.app.common.util.AppContextProvider;

public class DeleteHandler implements DeleteCallback {

	@Override
	public void onDeleteRequested(MediaItem item) {
		if (item == null)
			return;
		
		AppContextProvider.execute(new FileDeleteTask(this, item));
	}

}
