/*
 * AsyncTaskLoader that calls source.getDownloadItems on the loader's worker thread; the raw type
 * makes the result a plain Object.
 */
package gov.lorrivel;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

/**
 * Loader for the Downloads folder's files, grouped by type.
 */
public class DownloadLoader extends AsyncTaskLoader {
    private MediaSource source;

    public DownloadLoader(Context context, MediaSource source) {
        super(context);
        this.source = source;
    }

    @Override
    public Object loadInBackground() {
        return source.getDownloadItems();
    }
}
