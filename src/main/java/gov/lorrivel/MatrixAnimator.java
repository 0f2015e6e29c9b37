package gov.lorrivel;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

/**
 * Custom transformation animator.
 *
 */
public class MatrixAnimator extends ValueAnimator implements ValueAnimator.AnimatorUpdateListener {
    final TouchZoomView owner;

    private float[] startValues = new float[9];
    private float[] endValues = new float[9];
    private float[] currentValues = new float[9];

    /**
     * Constructs a new instance using default duration and start/end matrices.
     */
    public MatrixAnimator(TouchZoomView owner, Matrix startMatrix, Matrix endMatrix) {
        // The default duration is 200 ms.
        this(owner, startMatrix, endMatrix, 200);
    }

    /**
     * Constructs an animator that moves the view's matrix from the start values
     * to the end values over the given duration.
     */
    public MatrixAnimator(TouchZoomView zoomView, Matrix startMatrix, Matrix endMatrix,
                                 long duration) {
        super();
        /* Value from zero to 1 used to linearly interpolate start and end values. */
        this.owner = zoomView;
        setFloatValues(0, 1);
        setDuration(duration);
        addUpdateListener(this);
        // Entries are copied into arrays now, so later changes to either matrix do not affect the
        // animation.
        startMatrix.getValues(startValues);
        endMatrix.getValues(endValues);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float progress = (Float) animation.getAnimatedValue();
        for (int i = 0; i < startValues.length; i++) {
            // Each of the 9 entries is interpolated linearly. For example, a scale going from 1 to
            // 2 is 1.5 at progress 0.5.
            currentValues[i] = startValues[i] + ((endValues[i] - startValues[i]) * progress);
        }
        // Writes straight into the view's matrix, then notifies listeners and redraws.
        TouchZoomView.getTransformMatrix(this.owner).setValues(currentValues);
        TouchZoomView.notifyUpdate(this.owner);
        this.owner.invalidate();
    }

}
