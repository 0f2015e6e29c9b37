/*
 * Presenter operations of the preview screen: load items, select one, remove the current one, and
 * redraw.
 */
package gov.lorrivel;

import android.os.Parcelable;

import java.util.List;

public interface PreviewContract {
	void removeCurrent();

	void setIndex(int index);

	void setData(List<Parcelable> items, int index);

	void reloadBitmap();
}
