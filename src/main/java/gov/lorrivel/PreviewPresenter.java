/*
 * Presenter for the preview screen. setData keeps only the MediaItem entries and shows them, and
 * setIndex tracks the current position. removeCurrent drops the item at that position from the
 * list, hands it to the DeleteCallback and refreshes the view.
 */
package gov.lorrivel;

import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import model.MediaItem;

public class PreviewPresenter implements PreviewContract {
	private DeleteCallback deleteCallback;
	private List<MediaItem> items;
	private PreviewView previewView;
	private int previewIndex;
	
	public PreviewPresenter(PreviewView view, DeleteCallback callback) {
		this.previewView = view;
		this.deleteCallback = callback;
	}
	
	@Override
	public void removeCurrent() {
		// Needs setData to have run first and previewIndex to be within the list; the item is
		// removed before the callback runs, and previewIndex is left unchanged.
		MediaItem item = items.get(previewIndex);
		items.remove(previewIndex);
		
		if (deleteCallback != null) {
			deleteCallback.onDeleteRequested(item);
		}
		
		if (items.size() == 0) {
			previewView.showEmpty();
		}
		else {
			previewView.showItems(items);
		}
	}

	@Override
	public void setIndex(int index) {
		previewIndex = index;
	}

	@Override
	public void setData(List<Parcelable> parcelables, int index) {
		items = new ArrayList<MediaItem>(parcelables.size());
		
		// The index is stored as given, counted in the incoming list, even when entries before it
		// are dropped for not being MediaItems.
		previewIndex = index;
		for (int i = 0; i < parcelables.size(); ++i) {
			Parcelable parcelable = parcelables.get(i);
			if (parcelable instanceof MediaItem) {
				items.add((MediaItem) parcelable);
			}
		}
		
		previewView.showItems(items);
		previewView.setPosition(previewIndex);
	}

	@Override
	public void reloadBitmap() {
		// Does nothing when there is no view or no delete callback; otherwise it redisplays the
		// view's own current bitmap.
		if (previewView == null || deleteCallback == null)
			return;
		previewView.showBitmap(previewView.getBitmap());
	}

}
