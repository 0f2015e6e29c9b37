/*
 * Loader callbacks behind the storage screen's camera total. onCreateLoader builds a
 * CameraSizeLoader on the fragment's activity. When sizes arrive they are summed into the
 * fragment's cameraBytes, the file count goes to the count text, and the storage bar gets a
 * segment of that size.
 */
package gov.lorrivel;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.mymedia.file.manager.R;

import java.util.List;

class CameraSizeCallbacks
        implements LoaderManager.LoaderCallbacks<List<Long>> {
    final StorageFragment fragment;

    CameraSizeCallbacks(StorageFragment parent) {
        fragment = parent;

    }

    /**
     * Sizes arrive as one Long per entry and are summed below.
     */
    public Loader<List<Long>> onCreateLoader(int id, Bundle args) {
        return new CameraSizeLoader(this.fragment.getActivity());
    }

    public void onLoadFinished(Loader<List<Long>> loader, List<Long> data) {
        // A null or empty list leaves cameraBytes, the count text and the bar as they were.
        if ((data != null) && (data.size() > 0)) {
            // Example: sizes 100, 250 and 50 give size 400 and a count text of 3.
            long size = 0L;
            for (Long number : data) {
                size += number;
            }
            fragment.cameraBytes = size;
            // The count view may be absent; the total and the bar segment are set regardless.
            if (this.fragment.cameraCountText != null) {
                this.fragment.cameraCountText.setText(String.valueOf(data.size()));
            }
            this.fragment.storageBar.addSegment(ColorUtils.getColor(this.fragment.getContext(), R.color.j5), size);
        }
    }

    public void onLoaderReset(Loader<List<Long>> loader) {
    }
}
