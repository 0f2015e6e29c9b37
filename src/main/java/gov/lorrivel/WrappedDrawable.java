/*
 * A drawable that forwards drawing, bounds, alpha, color filter and opacity to an inner drawable.
 */
package gov.lorrivel;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Wraps an inner drawable: drawing, bounds, alpha and filter go to it, and its invalidate and
 * schedule requests come back through callback to this drawable's own callback.
 */
class WrappedDrawable extends Drawable {
    /**
     * Must be set before any draw or bounds call; every method dereferences it with no null check.
     */
    Drawable drawable;
    /**
     * One proxy per wrapper, pointing back at this drawable, for attaching to the inner drawable.
     */
    final Drawable.Callback callback = new DrawableCallbackProxy(this);

    @Override
    public void draw(Canvas canvas) {
        drawable.draw(canvas);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Keeps the inner drawable covering exactly the wrapper's rectangle.
        drawable.setBounds(bounds);
    }

    @Override
    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        drawable.setColorFilter(filter);
    }

    @Override
    public int getOpacity() {
        return drawable.getOpacity();
    }
}
