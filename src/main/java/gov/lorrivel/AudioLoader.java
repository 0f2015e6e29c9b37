/*
 * Background loader whose result is the repository's audio items grouped by day; loadInBackground
 * only delegates to MediaRepository, and onReset only defers to the superclass.
 */
package gov.lorrivel;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

public class AudioLoader extends AsyncTaskLoader {
    private MediaRepository source;

    public AudioLoader(Context context, MediaRepository source) {
        super(context);
        this.source = source;
    }

    public CategoryMap<String, CacheItem> getAudioItems() {
        return source.getAudioItems();
    }

    @Override protected void onReset() {
        super.onReset();
    }

    @Override
    public Object loadInBackground() {
        return getAudioItems();
    }
}
