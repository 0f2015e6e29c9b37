/*
 * The background half of ThumbnailLoader.load: decodes the path, caches the bitmap under it, then
 * posts a ShowThumbnailRunnable to the UI thread.
 */
package gov.lorrivel;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import tk.app.common.util.AppContextProvider;

class ThumbnailDecodeRunnable
        implements Runnable {
    final ThumbnailLoader loader;
    final String path;
    final ImageView imageView;
    final Drawable placeholder;

    ThumbnailDecodeRunnable(ThumbnailLoader loader, String path, ImageView imageView, Drawable placeholder) {
        this.loader = loader;
        this.path = path;
        this.imageView = imageView;
        this.placeholder = placeholder;
    }

    @Override
    public void run() {
        Bitmap bitmap = loader.decode(path);
        // A failed decode caches nothing and leaves the placeholder shown, so a later load tries
        // again.
        if (bitmap == null) {
            return;
        }
        // Cached before posting, so the same path is served from the cache even if this view has
        // moved on.
        loader.cache.put(path, bitmap);
        AppContextProvider.runOnUiThread(new ShowThumbnailRunnable(this, bitmap));
    }
}
