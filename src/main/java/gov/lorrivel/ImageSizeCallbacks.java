/*
 * Totals the image files on external storage for StorageFragment. The loader selects images with a
 * nonzero size and a data path, and onLoadFinished stores the byte sum in imageBytes, writes the
 * row count to imageCountText and adds a segment to the storage bar.
 */
package gov.lorrivel;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.mymedia.file.manager.R;

class ImageSizeCallbacks
        implements LoaderManager.LoaderCallbacks<Cursor> {
    final StorageFragment fragment;

    ImageSizeCallbacks(StorageFragment parent) {
        fragment = parent;

    }

    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Rows are ordered by bucket_display_name, which does not change the sum or the count.
        return new CursorLoader(this.fragment.getContext(), uri, StorageFragment.IMAGE_PROJECTION, "_size!= 0 AND _data IS NOT NULL", null, "bucket_display_name");
    }

    /**
     * Sums column 0 and shows the row count. An exception is swallowed before imageBytes or the
     * bar change. A null or closed cursor is skipped; this one, the loader's, is rewound in
     * finally.
     */
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if ((cursor == null) || (cursor.isClosed())) {
            return;
        }
        // The total starts at zero for each delivery, so a restarted loader replaces imageBytes
        // rather than adding to it.
        long size = 0L;
        try {
            while (cursor.moveToNext()) {
                size += cursor.getLong(0);
            }
            // Example: sizes of 1,500, 2,500 and 6,000 bytes give imageBytes 10,000 and the count
            // text 3.
            fragment.imageBytes = size;
            if (this.fragment.imageCountText != null) {
                this.fragment.imageCountText.setText(String.valueOf(cursor.getCount()));
            }
            this.fragment.storageBar.addSegment(ColorUtils.getColor(this.fragment.getContext(), R.color.j9), size);
        } catch (Exception e) {
        } finally {
            cursor.moveToPosition(-1);
        }
    }

    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
