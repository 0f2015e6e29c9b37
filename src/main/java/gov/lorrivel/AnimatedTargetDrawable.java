/*
 * draw hands the whole VectorTreeState to the canvas on every call. setAlpha goes to the tree's
 * root alpha, which draw applies as a layer alpha, and the colour filter is passed down to the
 * tree's draw.
 */
package gov.lorrivel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The vector drawable that an animated vector drawable animates: it draws its VectorTreeState into
 * its bounds, and hands out the tree's named elements as animation targets.
 */
class AnimatedTargetDrawable extends Drawable {
    final VectorTreeState state = new VectorTreeState();
    private ColorFilter colorFilter;

    /**
     * Scales the colour's alpha channel: 0x80FF0000 with 0.5 gives 0x40FF0000.
     */
    static int applyAlpha(int color, float alpha) {
        // The cast truncates: an alpha channel of 0x80 (128) times 0.3 gives 38.
        int scaled = (int) (Color.alpha(color) * alpha);
        // The mask keeps red, green and blue, and the scaled alpha is shifted back into the top
        // byte.
        return (color & 0xFFFFFF) | (scaled << 24);
    }

    Object getTargetByName(String name) {
        return state.nameMap.get(name);
    }

    /**
     * The tree is drawn straight to the canvas every time: there is no cache to turn off.
     */
    void setAllowCaching(boolean allow) {
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Drawing into an offscreen layer lets the root alpha fade the whole tree at once instead
        // of each path on its own.
        int count = canvas.saveLayerAlpha(bounds.left, bounds.top, bounds.right, bounds.bottom, state.getRootAlpha());
        // Moves the origin to the top-left of the bounds, so the tree draws from its own zero
        // point.
        canvas.translate(bounds.left, bounds.top);
        state.draw(canvas, bounds.width(), bounds.height(), colorFilter);
        canvas.restoreToCount(count);
    }

    @Override
    public void setAlpha(int alpha) {
        state.setRootAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        colorFilter = filter;
    }

    @Override
    public int getOpacity() {
        // Reports translucent whatever the alpha is, so the drawable is never treated as opaque.
        return PixelFormat.TRANSLUCENT;
    }
}
