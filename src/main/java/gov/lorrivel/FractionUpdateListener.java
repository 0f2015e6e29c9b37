package gov.lorrivel;

import android.animation.ValueAnimator;
import android.support.design.animation.AnimationUtils;

/**
 * On each animation frame, moves the line's left edge from startLeft to endLeft and its right edge
 * from startRight to endRight with AnimationUtils.lerp, both at the same animated fraction.
 */
class FractionUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final AnimatedTabView view;
    final int startLeft;
    final int endLeft;
    final int startRight;
    final int endRight;

    FractionUpdateListener(AnimatedTabView animatedTabView, int startLeft, int endLeft, int startRight, int endRight) {
        this.view = animatedTabView;
        this.startLeft = startLeft;
        this.endLeft = endLeft;
        this.startRight = startRight;
        this.endRight = endRight;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float fraction = valueAnimator.getAnimatedFraction();
        view.setPosition(AnimationUtils.lerp(startLeft, endLeft, fraction), AnimationUtils.lerp(startRight, endRight, fraction));
    }
}
