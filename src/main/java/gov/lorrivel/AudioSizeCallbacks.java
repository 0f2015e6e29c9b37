package gov.lorrivel;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.mymedia.file.manager.R;

class AudioSizeCallbacks
        implements LoaderManager.LoaderCallbacks<Cursor> {
    final StorageFragment fragment;

    AudioSizeCallbacks(StorageFragment parent) {
        fragment = parent;

    }

    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // Rows with size 0 or no file path are excluded. Ordering by title key does not change the
        // total.
        return new CursorLoader(this.fragment.getContext(), uri, StorageFragment.AUDIO_PROJECTION, "_size!= 0 AND _data IS NOT NULL", null, "title_key");
    }

    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Sums column 0 and shows the row count. The loader owns the cursor: it is rewound in
        // finally, so a redelivery sums it again, and a null or already closed one is skipped.
        if ((cursor == null) || (cursor.isClosed())) {
            return;
        }
        long size = 0L;
        try {
            while (cursor.moveToNext()) {
                size += cursor.getLong(0);
            }
            fragment.audioBytes = size;
            if (this.fragment.audioCountText != null) {
                this.fragment.audioCountText.setText(String.valueOf(cursor.getCount()));
            }
            this.fragment.storageBar.addSegment(ColorUtils.getColor(this.fragment.getContext(), R.color.j7), size);
        } finally {
            cursor.moveToPosition(-1);
        }
    }

    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
