/*
 * Shows a drawable fitted by FIT_CENTER, with a second matrix concatenated in onDraw that holds
 * the user's zoom and pan; identity means the plain fitted picture. onTouchEvent drives that
 * matrix directly for one-finger drags and two-finger pinches. It then passes every event to a
 * GestureDetector whose listener can call zoomAt, startFling and moveBy. Animated changes go
 * through startAnimator, which keeps at most one animator running over the matrix.
 */
package gov.lorrivel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * A picture that fits the view and can be zoomed by pinch or double tap, dragged and flung while
 * zoomed. The transform is applied over the fitted picture.
 */
public class TouchZoomView extends ImageView {
    /**
     * Pinch clamps the total scale to between 1 and 4 times the fitted size.
     */
    private static final float MAX_SCALE = 4f;

    private final Matrix matrix = new Matrix();
    private final GestureDetector detector;
    private ValueAnimator animator;
    private OnClickListener clickListener;
    private OnLongClickListener longClickListener;
    /**
     * 0 with no finger down, 1 for a one-finger drag, 2 while two fingers pinch.
     */
    private int mode;
    private float lastX, lastY, startDistance;
    private float[] startMid;
    /**
     * Pooled copy of the matrix at pinch start; each pinch move rebuilds from it, so small steps
     * never pile up.
     */
    private Matrix startMatrix;

    public TouchZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        detector = new GestureDetector(context, new ZoomGestureListener(this));
    }

    /**
     * These static accessors hand out live state, not copies; a change made through the returned
     * matrix shows only after notifyUpdate.
     */
    static Matrix getTransformMatrix(TouchZoomView v) {
        return v.matrix;
    }

    static void notifyUpdate(TouchZoomView v) {
        v.invalidate();
    }

    static int getMode(TouchZoomView v) {
        return v.mode;
    }

    static ValueAnimator getAnimator(TouchZoomView v) {
        return v.animator;
    }

    static OnClickListener getClickListener(TouchZoomView v) {
        return v.clickListener;
    }

    static OnLongClickListener getLongClickListener(TouchZoomView v) {
        return v.longClickListener;
    }

    /**
     * Zooms to twice the fitted size around the point, or back to the fitted size.
     */
    static void zoomAt(TouchZoomView v, float x, float y) {
        Matrix end = GeometryUtils.obtainMatrix();
        // Scales up to 1.01 count as fitted, so rounding left after zooming out still lets a
        // double tap zoom in; otherwise end stays as obtained.
        if (GeometryUtils.getScale(v.matrix)[0] <= 1.01f) {
            end.setScale(2f, 2f, x, y);
        }
        v.startAnimator(new MatrixAnimator(v, v.matrix, end));
        // end goes back to the pool as soon as the animator is built, so the animator must not
        // keep it.
        GeometryUtils.recycleMatrix(end);
    }

    /**
     * Velocities are in pixels per second; the fling moves about one frame's worth per update.
     */
    static void startFling(TouchZoomView v, float velocityX, float velocityY) {
        // 1200 px/s becomes 20 px per update.
        v.startAnimator(new FlingAnimator(v, velocityX / 60f, velocityY / 60f));
    }

    /**
     * Moves the zoomed picture, never past its edges; false when it can't move that way.
     */
    static boolean moveBy(TouchZoomView v, float dx, float dy) {
        // Intrinsic rect mapped through the fit matrix, then the zoom matrix; with no drawable it
        // is empty, and limit then allows no movement.
        RectF bounds = v.getContentBounds();
        dx = limit(dx, bounds.left, bounds.right, v.getWidth());
        dy = limit(dy, bounds.top, bounds.bottom, v.getHeight());
        GeometryUtils.recycleRect(bounds);
        // Under half a pixel on both axes counts as no move, so a drag clamped at an edge reports
        // false.
        if (Math.abs(dx) < 0.5f && Math.abs(dy) < 0.5f) {
            return false;
        }
        v.matrix.postTranslate(dx, dy);
        notifyUpdate(v);
        return true;
    }

    /**
     * Content no larger than the view can't move; otherwise d is kept so no gap opens at either
     * edge. With size 1000, start -200 and end 1800, d stays within -800 and 200, so 300 becomes
     * 200.
     */
    private static float limit(float d, float start, float end, int size) {
        if (end - start <= size) {
            return 0;
        }
        return Math.max(size - end, Math.min(-start, d));
    }

    private RectF getContentBounds() {
        Drawable drawable = getDrawable();
        RectF bounds = drawable == null ? GeometryUtils.obtainEmptyRect()
                : GeometryUtils.obtainRect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageMatrix().mapRect(bounds);
        matrix.mapRect(bounds);
        return bounds;
    }

    /**
     * Cancelling first means two animators never write the matrix at once.
     */
    private void startAnimator(ValueAnimator next) {
        if (animator != null) {
            animator.cancel();
        }
        animator = next;
        animator.start();
    }

    /**
     * Only stored here and read back through the static getters; ImageView's own click handling
     * never sees these listeners.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        clickListener = l;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        longClickListener = l;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = 1;
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts a pinch; a third changes nothing.
                if (event.getPointerCount() == 2) {
                    mode = 2;
                    startDistance = GeometryUtils.distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    startMid = GeometryUtils.midPoint(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    startMatrix = GeometryUtils.obtainMatrixCopy(matrix);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == 2 && event.getPointerCount() >= 2 && startDistance > 0) {
                    float[] mid = GeometryUtils.midPoint(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    float scale = GeometryUtils.distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) / startDistance;
                    float start = GeometryUtils.getScale(startMatrix)[0];
                    // Bounded against the start scale so the total stays within 1 and MAX_SCALE:
                    // starting at 2, a ratio of 3 is cut to 2, for a total of 4.
                    scale = Math.max(1f / start, Math.min(MAX_SCALE / start, scale));
                    matrix.set(startMatrix);
                    // Scaling about the starting midpoint, then shifting by how far the midpoint
                    // moved, lets one pinch zoom and pan together.
                    matrix.postScale(scale, scale, startMid[0], startMid[1]);
                    matrix.postTranslate(mid[0] - startMid[0], mid[1] - startMid[1]);
                    notifyUpdate(this);
                } else if (mode == 1 && GeometryUtils.getScale(matrix)[0] > 1.01f) {
                    moveBy(this, event.getX() - lastX, event.getY() - lastY);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (startMatrix != null) {
                    GeometryUtils.recycleMatrix(startMatrix);
                    startMatrix = null;
                }
                // Lifting one of two fingers falls back to dragging with the other; up or cancel
                // ends the gesture.
                mode = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? 1 : 0;
                // The finger that stays: the other one when the first is lifted.
                int staying = mode == 1 && event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(staying);
                lastY = event.getY(staying);
                break;
        }
        // While pinching or zoomed the parent may not intercept, so a scrolling container can't
        // take the drag.
        getParent().requestDisallowInterceptTouchEvent(mode == 2 || GeometryUtils.getScale(matrix)[0] > 1.01f);
        detector.onTouchEvent(event);
        return true;
    }
}
