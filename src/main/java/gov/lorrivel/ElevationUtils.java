package gov.lorrivel;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import android.support.design.R;
import android.support.design.internal.ThemeEnforcement;

public class ElevationUtils {
    private static final int[] stateListAnimatorAttrs = new int[]{ android.R.attr.stateListAnimator };

    /**
     * Raises the view to z while enabled. It drops to 0 when liftable but not lifted, or when
     * disabled.
     */
    public static void setElevation(View view, float z) {
        int duration = view.getResources().getInteger(R.integer.app_bar_elevation_anim_duration);
        StateListAnimator animator =  new StateListAnimator();
        // States are matched in order, so this narrower set must come before the plain enabled
        // one. The minus sign means state_lifted must be absent.
        animator.addState(new int[]{ android.R.attr.enabled, R.attr.state_liftable, -R.attr.state_lifted }, ObjectAnimator.ofFloat(view, "elevation", 0f).setDuration(duration));
        animator.addState(new int[]{ android.R.attr.enabled }, ObjectAnimator.ofFloat(view, "elevation", z).setDuration(duration));
        // The empty set matches everything else, such as disabled, and snaps to 0 with no
        // animation.
        animator.addState(new int[0], ObjectAnimator.ofFloat(view, "elevation", 0f).setDuration(0));
        view.setStateListAnimator(animator);
    }

    public static void setBoundsOutline(View view) {
        view.setOutlineProvider(ViewOutlineProvider.BOUNDS);
    }

    public static void loadStateListAnimator(View view, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        Context context = view.getContext();
        TypedArray a = ThemeEnforcement.obtainStyledAttributes(context, attrs, stateListAnimatorAttrs, defStyleAttr, defStyleRes);
        try {
            // Leaves the current animator in place when the attribute is unset. The finally block
            // recycles even if loading throws.
            if (a.hasValue(0)) {
                StateListAnimator stateListAnimator = AnimatorInflater.loadStateListAnimator(context, a.getResourceId(0, 0));
                view.setStateListAnimator(stateListAnimator);
            }
        } finally {
            a.recycle();
        }
    }
}
