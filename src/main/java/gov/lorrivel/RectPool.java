/*
 * Pool of RectF objects for ObjectPool. A new rectangle is built when the pool is empty, and a
 * pooled one is emptied before reuse.
 */
package gov.lorrivel;

import android.graphics.RectF;

public class RectPool extends ObjectPool<RectF> {

    public RectPool(int maxSize) {
        super(maxSize);
    }

    protected RectF createRect() {
        return new RectF();
    }

    protected RectF resetRect(RectF rect) {
        // setEmpty zeroes all four edges, so no bounds leak to the next user.
        rect.setEmpty();
        return rect;
    }

    @Override
    protected RectF resetItem(RectF item) {
        return resetRect(item);
    }

    @Override
    protected RectF createItem() {
        return createRect();
    }

}
