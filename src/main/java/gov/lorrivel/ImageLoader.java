/*
 * Each with() call returns a new loader bound to one context. load tags the view, picks target
 * dimensions and queues one ImageDecodeRunnable on the app's executor.
 */
package gov.lorrivel;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.mymedia.file.manager.R;

import tk.app.common.util.AppContextProvider;

/**
 * Decodes a picture file off the main thread, scaled down to the view's size (or the screen's
 * before layout), and shows it in the view unless the view was given another file meanwhile.
 */
public class ImageLoader {
    private final Context context;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public void load(String path, ImageView view) {
        // The tag is set before the decode is queued, so a later load on the same view replaces
        // the path the view is waiting for.
        view.setTag(R.id.media_image_path, path);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // A view that is not laid out yet reports 0, so the screen size is the target. Example: a
        // 0x0 view on a 1080x1920 screen is sampled against 1080x1920.
        int width = view.getWidth() > 0 ? view.getWidth() : metrics.widthPixels;
        int height = view.getHeight() > 0 ? view.getHeight() : metrics.heightPixels;
        AppContextProvider.execute(new ImageDecodeRunnable(this, path, view, width, height));
    }
}
