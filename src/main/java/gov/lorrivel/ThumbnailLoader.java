/*
 * load serves the cache first. On a miss it sets the placeholder and queues a
 * ThumbnailDecodeRunnable in the background, which calls decode, caches the bitmap and posts it.
 * The placeholder drawable instance is the token that the posted runnable checks against.
 */
package gov.lorrivel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import tk.app.common.util.AppContextProvider;

/**
 * Picture and video thumbnails of about sizePx, decoded off the UI thread and kept in a small
 * cache. A recycled view gets the bitmap only if it still shows the placeholder set for it.
 */
public class ThumbnailLoader {
    private final int sizePx;
    private final int placeholderRes;
    /**
     * LruCache counts entries by default, so at most 64 bitmaps stay cached, keyed by path.
     */
    final LruCache<String, Bitmap> cache = new LruCache<>(64);

    ThumbnailLoader(int sizePx, int placeholderRes) {
        this.sizePx = sizePx;
        this.placeholderRes = placeholderRes;
    }

    public void load(String path, ImageView imageView) {
        Bitmap cached = cache.get(path);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        imageView.setImageResource(placeholderRes);
        // Read back after setting, so the later check compares against the drawable the view
        // actually holds.
        Drawable placeholder = imageView.getDrawable();
        AppContextProvider.runInBackground(new ThumbnailDecodeRunnable(this, path, imageView, placeholder));
    }

    Bitmap decode(String path) {
        // Type 2 takes the video branch: a frame thumbnail cropped to a sizePx square, or null
        // when there is no frame.
        if (FileUtils.getFileType(path) == 2) {
            Bitmap frame = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
            return frame == null ? null : ThumbnailUtils.extractThumbnail(frame, sizePx, sizePx);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while both sides would stay at least sizePx. For 4000x3000 with
        // sizePx 200, the result is 8 (500x375), since 16 would cut the height to 187.
        while (options.outWidth / (sample * 2) >= sizePx && options.outHeight / (sample * 2) >= sizePx) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
