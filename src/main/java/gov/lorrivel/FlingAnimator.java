/*
 * Drives a decaying fling on a TouchZoomView.
 */
package gov.lorrivel;

import android.animation.ValueAnimator;

/**
 * Animator behind fling action.
 *
 */
public class FlingAnimator extends ValueAnimator implements ValueAnimator.AnimatorUpdateListener {
    final TouchZoomView owner;
    private float[] velocity;

    public FlingAnimator(TouchZoomView owner, float velocityX, float velocityY) {
        super();
        this.owner = owner;
        setFloatValues(0f, 1f);
        // The huge duration means time never ends the fling. onAnimationUpdate cancels it instead.
        setDuration(1000000);
        addUpdateListener(this);
        velocity = new float[] { velocityX, velocityY };
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        boolean moved = TouchZoomView.moveBy(this.owner, velocity[0], velocity[1]);
        // Each frame cuts velocity by 10%. Starting at (100, 0), the magnitude drops below 1 after
        // 44 frames (0.9^44 ≈ 0.0097).
        velocity[0] *= .9f;
        velocity[1] *= .9f;
        // The fling also stops as soon as moveBy reports it could not move the view.
        if (!moved || GeometryUtils.distance(0, 0, velocity[0], velocity[1]) < 1f) {
            animation.cancel();
        }
    }

}
