/*
 * Totals the video files on external storage for StorageFragment. The loader selects videos with a
 * positive size and a data path, ordered by title, and onLoadFinished writes the byte sum to
 * videoBytes, the row count to videoCountText and a colored segment to the storage bar.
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

class VideoSizeCallbacks
        implements LoaderManager.LoaderCallbacks<Cursor> {
    final StorageFragment fragment;

    VideoSizeCallbacks(StorageFragment parent) {
        fragment = parent;

    }

    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // Here the size must be above zero, where the image and audio queries test for a nonzero
        // size.
        return new CursorLoader(this.fragment.getContext(), uri, StorageFragment.VIDEO_PROJECTION, "_size > 0 AND _data IS NOT NULL", null, "title");
    }

    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Exceptions are not caught here, but the loader's cursor is still rewound in finally. A
        // null or already closed cursor is ignored.
        if ((cursor == null) || (cursor.isClosed())) {
            return;
        }
        long size = 0L;
        try {
            while (cursor.moveToNext()) {
                size += cursor.getLong(0);
            }
            // Example: sizes of 700 and 300 bytes give videoBytes 1,000 and the count text 2.
            fragment.videoBytes = size;
            if (this.fragment.videoCountText != null) {
                this.fragment.videoCountText.setText(String.valueOf(cursor.getCount()));
            }
            this.fragment.storageBar.addSegment(ColorUtils.getColor(this.fragment.getContext(), R.color.jb), size);
        } finally {
            cursor.moveToPosition(-1);
        }
    }

    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
