/*
 * Sets the bitmap only while the view still holds the exact placeholder drawable instance,
 * compared by reference. A view that has shown anything else since keeps it.
 */
package gov.lorrivel;

import android.graphics.Bitmap;

class ShowThumbnailRunnable
        implements Runnable {
    final ThumbnailDecodeRunnable owner;
    final Bitmap bitmap;

    ShowThumbnailRunnable(ThumbnailDecodeRunnable owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (owner.imageView.getDrawable() == owner.placeholder) {
            owner.imageView.setImageBitmap(bitmap);
        }
    }
}
