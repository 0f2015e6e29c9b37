/*
 * Runs on the UI thread and sets the bitmap only while the view's media_image_path tag still
 * equals the owner's path. A view retagged for another path keeps its image.
 */
package gov.lorrivel;

import android.graphics.Bitmap;

import com.mymedia.file.manager.R;

class ShowDecodedImageRunnable
        implements Runnable {
    final ImageDecodeRunnable owner;
    final Bitmap bitmap;

    ShowDecodedImageRunnable(ImageDecodeRunnable owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (owner.path.equals(owner.view.getTag(R.id.media_image_path))) {
            owner.view.setImageBitmap(bitmap);
        }
    }
}
