/*
 * Runs off the main thread and decodes in two passes. The first pass reads only the file's pixel
 * size, and the loop picks a power-of-two sample size from it. The second pass decodes the reduced
 * bitmap and posts it to the main thread with ShowDecodedImageRunnable.
 */
package gov.lorrivel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import tk.app.common.util.AppContextProvider;

class ImageDecodeRunnable
        implements Runnable {
    final ImageLoader loader;
    final String path;
    final ImageView view;
    final int width;
    final int height;

    ImageDecodeRunnable(ImageLoader loader, String path, ImageView view, int width, int height) {
        this.loader = loader;
        this.path = path;
        this.view = view;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // The size keeps doubling while halving once more still meets the target in either
        // dimension. Example: a 4000x3000 file with a 1000x1000 target goes 1, 2, 4 and stops,
        // because 4000/8 = 500 and 3000/8 = 375 are both below 1000. The result is a 1000x750
        // bitmap.
        while (options.outWidth / (options.inSampleSize * 2) >= width
                || options.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // decodeFile returns null when the file cannot be decoded, and that null is passed on as
        // is.
        AppContextProvider.runOnMainThread(new ShowDecodedImageRunnable(this, bitmap));
    }
}
