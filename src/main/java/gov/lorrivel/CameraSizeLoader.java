/*
 * onStartLoading always forces a background load, since no earlier result is kept for reuse.
 * loadInBackground walks the DCIM folder through MediaRepository.listFilesRecursive and records
 * each file's length in listing order. An empty folder gives an empty list.
 */
package gov.lorrivel;

import android.content.Context;
import android.os.Environment;
import android.support.v4.content.AsyncTaskLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The sizes of the camera pictures: one per file below the external storage's DCIM folder.
 */
public class CameraSizeLoader extends AsyncTaskLoader<List<Long>> {

    public CameraSizeLoader(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }

    @Override
    public List<Long> loadInBackground() {
        List<Long> sizes = new ArrayList<>();
        File camera = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        for (File file : new MediaRepository().listFilesRecursive(camera)) {
            sizes.add(file.length());
        }
        return sizes;
    }
}
