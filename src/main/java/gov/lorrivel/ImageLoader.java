package gov.lorrivel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

    public void load(final String path, final ImageView view) {
        view.setTag(R.id.media_image_path, path);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        final int width = view.getWidth() > 0 ? view.getWidth() : metrics.widthPixels;
        final int height = view.getHeight() > 0 ? view.getHeight() : metrics.heightPixels;
        AppContextProvider.execute(new Runnable() {
            @Override
            public void run() {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                options.inSampleSize = 1;
                while (options.outWidth / (options.inSampleSize * 2) >= width
                        || options.outHeight / (options.inSampleSize * 2) >= height) {
                    options.inSampleSize *= 2;
                }
                options.inJustDecodeBounds = false;
                final Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                AppContextProvider.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (path.equals(view.getTag(R.id.media_image_path))) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }
}
