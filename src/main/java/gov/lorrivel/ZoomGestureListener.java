/*
 * Turns gesture-detector callbacks into zoom view actions. A double tap zooms only when the view's
 * mode is 1, and a fling starts only when the mode is 0. Both are skipped while the view's
 * animator is running. Long press and confirmed single tap are forwarded to the view's own
 * listeners when set.
 */
package gov.lorrivel;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Handles common gestures for the zoom view.
 */
public class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {
    final TouchZoomView owner;

    public ZoomGestureListener(TouchZoomView parent) {
        this.owner = parent;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // The animator check is what stops a second double tap from starting a zoom on top of one
        // in progress.
        if (TouchZoomView.getMode(this.owner) == 1 && (TouchZoomView.getAnimator(this.owner) == null || !TouchZoomView.getAnimator(this.owner).isRunning())) {
            TouchZoomView.zoomAt(this.owner, e.getX(), e.getY());
        }
        // Returning true marks the tap as consumed even when no zoom happened.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (TouchZoomView.getMode(this.owner) == 0 && (TouchZoomView.getAnimator(this.owner) == null || !TouchZoomView.getAnimator(this.owner).isRunning())) {
            // startFling gets the raw velocities, and FlingAnimator then decays them frame by
            // frame.
            TouchZoomView.startFling(this.owner, velocityX, velocityY);
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (TouchZoomView.getLongClickListener(this.owner) != null) {
            TouchZoomView.getLongClickListener(this.owner).onLongClick(this.owner);
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // onSingleTapConfirmed fires only after the double-tap window has passed, so a double tap
        // never also triggers this click.
        if (TouchZoomView.getClickListener(this.owner) != null) {
            TouchZoomView.getClickListener(this.owner).onClick(this.owner);
        }
        return true;
    }
}
