package gov.lorrivel;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.webkit.MimeTypeMap;

/**
 * Loader callbacks that total and count the MediaStore files whose MIME type comes from the zip or
 * rar extension.
 */
class ArchiveCountCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

    final StorageFragment fragment;

    ArchiveCountCallbacks(StorageFragment storageFragment) {
        this.fragment = storageFragment;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Queries the shared external files collection. The two selection arguments bind in order
        // to the two placeholders.
        return new CursorLoader(fragment.getActivity(), MediaStore.Files.getContentUri("external"), StorageFragment.SIZE_PROJECTION, MediaStore.Files.FileColumns.MIME_TYPE + "=?" + "or " + MediaStore.Files.FileColumns.MIME_TYPE + "=?", new String[]{MimeTypeMap.getSingleton().getMimeTypeFromExtension("zip"), MimeTypeMap.getSingleton().getMimeTypeFromExtension("rar")}, null);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // A null or already closed cursor leaves archiveBytes and the count text unchanged.
        if (cursor != null && !cursor.isClosed()) {
            try {
                // Adds up the first projected column of every zip/rar entry; the view shows how many there are
                long total = 0;
                while (cursor.moveToNext()) {
                    total += cursor.getLong(0);
                }
                fragment.archiveBytes = total;
                if (fragment.archiveCountText != null) {
                    fragment.archiveCountText.setText(String.valueOf(cursor.getCount()));
                }
            } finally {
                // Rewound in every case, so a redelivery counts it again; the loader closes it.
                cursor.moveToPosition(-1);
            }
        }
    }
}
