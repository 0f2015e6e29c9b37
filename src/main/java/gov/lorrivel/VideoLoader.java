/*
 * Background loader whose loadInBackground returns the repository's video items grouped by day; it
 * only delegates to MediaRepository.
 */
package gov.lorrivel;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

public class VideoLoader extends AsyncTaskLoader {
    private MediaRepository source;

    public VideoLoader(Context context, MediaRepository source) {
        super(context);
        this.source = source;
    }

    public CategoryMap<String, CacheItem> getVideoItems() {
        return source.getVideoItems();
    }

    @Override
    public Object loadInBackground() {
        return getVideoItems();
    }
}
