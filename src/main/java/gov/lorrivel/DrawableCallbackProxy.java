/*
 * Relays invalidation and scheduling requests from an inner drawable to the WrappedDrawable, so
 * they act on the wrapper; the calling drawable argument is ignored.
 */
package gov.lorrivel;

import android.graphics.drawable.Drawable;

class DrawableCallbackProxy implements Drawable.Callback {
    final WrappedDrawable drawable;

    DrawableCallbackProxy(WrappedDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        drawable.invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        drawable.scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        drawable.unscheduleSelf(what);
    }
}
