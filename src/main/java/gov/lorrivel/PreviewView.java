/*
 * View side of the preview screen, driven by PreviewPresenter: shows the items, a position, an
 * empty state or a bitmap.
 */
package gov.lorrivel;

import android.graphics.Bitmap;

import java.util.List;

import model.MediaItem;

public interface PreviewView {
	void setPosition(int position);
	void showEmpty();
	void showItems(List<MediaItem> items);
	void showBitmap(Bitmap bitmap);
	Bitmap getBitmap();
}
