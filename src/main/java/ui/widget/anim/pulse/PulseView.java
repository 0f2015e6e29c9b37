/*
 * Lays out three dot images in a centred horizontal row and drives them from one repeating 0-to-1
 * animator whose update and lifecycle listeners are separate classes. Those listeners reach the
 * dots and the last animated value through the static accessors. start builds the animator once
 * and reuses it afterwards. stop and detaching from the window both cancel it, and stop also hides
 * the view.
 */
package ui.widget.anim.pulse;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mymedia.file.manager.R;

import gov.lorrivel.LifecycleCallback;
import gov.lorrivel.PulseAnimatorListener;
import gov.lorrivel.ScalePulseUpdater;

/**
 * Three dots that swell one after another while something loads.
 */
public class PulseView extends LinearLayout {

    private final View dot1;
    private final View dot2;
    private final View dot3;
    /**
     * Set back to 0 on every start, so a new run does not begin from the previous run's value.
     */
    private float lastValue;
    private LifecycleCallback callback;
    private ValueAnimator animator;

    public PulseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        dot1 = addDot(context);
        dot2 = addDot(context);
        dot3 = addDot(context);
    }

    private View addDot(Context context) {
        ImageView dot = new ImageView(context);
        dot.setImageResource(R.drawable.pulse_dot);
        // 10 dp converted to pixels, e.g. 20 px at density 2.0, on all four sides, so neighbouring
        // dots end up 20 dp apart.
        int margin = (int) (10 * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, margin, margin, margin);
        addView(dot, params);
        return dot;
    }

    /**
     * Shows the view and pulses until stop().
     */
    public void start() {
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0.0F, 1.0F);
            animator.setDuration(1000);
            // One 1000 ms sweep repeats without end, so only the cancel in stop or
            // onDetachedFromWindow ends it.
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ScalePulseUpdater(this));
            animator.addListener(new PulseAnimatorListener(this));
        }
        lastValue = 0.0F;
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
        }
        setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the endless animator when the view leaves the window, since nothing else would
        // stop it if stop was never called.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    public static View getDot1(PulseView view) {
        return view.dot1;
    }

    public static View getDot2(PulseView view) {
        return view.dot2;
    }

    public static View getDot3(PulseView view) {
        return view.dot3;
    }

    public static float getLastValue(PulseView view) {
        return view.lastValue;
    }

    public static void setLastValue(PulseView view, float value) {
        view.lastValue = value;
    }

    public static LifecycleCallback getCallback(PulseView view) {
        return view.callback;
    }
}
