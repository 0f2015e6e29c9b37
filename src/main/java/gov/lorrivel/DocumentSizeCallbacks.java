/*
 * Counts and sizes the documents on external storage for StorageFragment. onCreateLoader queries
 * the media file table for four MIME types, and onLoadFinished sums their sizes into
 * documentBytes, shows the match count and adds a colored segment to the storage bar.
 */
package gov.lorrivel;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.webkit.MimeTypeMap;

import com.mymedia.file.manager.R;

class DocumentSizeCallbacks
        implements LoaderManager.LoaderCallbacks<Cursor> {
    final StorageFragment fragment;

    DocumentSizeCallbacks(StorageFragment parent) {
        fragment = parent;

    }

    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri = MediaStore.Files.getContentUri("external");
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        // The MIME types for pdf, txt, doc and docx come from MimeTypeMap and bind in order to the
        // four placeholders of the selection.
        String[] selectionArgs = {mimeTypeMap.getMimeTypeFromExtension("pdf"), mimeTypeMap.getMimeTypeFromExtension("txt"), mimeTypeMap.getMimeTypeFromExtension("doc"), mimeTypeMap.getMimeTypeFromExtension("docx")};

        // No sort order is given, since only the rows' sum and count are used.
        return new CursorLoader(this.fragment.getContext(), uri, StorageFragment.DOCUMENT_PROJECTION, "mime_type=?or mime_type=?or mime_type=?or mime_type=?", selectionArgs, null);
    }

    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Total size and row count of all matching files. A null or closed cursor is skipped, and
        // this one, the loader's, is rewound in finally.
        if ((cursor == null) || (cursor.isClosed())) {
            return;
        }
        long size = 0L;
        try {
            while (cursor.moveToNext()) {
                size += cursor.getLong(0);
            }
            // Example: two files of 2,000 and 3,000 bytes give documentBytes 5,000 and the count
            // text 2.
            fragment.documentBytes = size;
            if (this.fragment.documentCountText != null) {
                this.fragment.documentCountText.setText(String.valueOf(cursor.getCount()));
            }
            this.fragment.storageBar.addSegment(ColorUtils.getColor(this.fragment.getContext(), R.color.j6), size);
        } finally {
            cursor.moveToPosition(-1);
        }
    }

    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
