package gov.lorrivel;

import android.animation.ValueAnimator;

/**
 * On each animation frame, passes the startX/startY pair and the endX/endY pair to
 * Interpolators.interpolate, both with the same animated fraction.
 */
class FractionUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final AnimatedTabView view;
    final int startX;
    final int startY;
    final int endX;
    final int endY;

    FractionUpdateListener(AnimatedTabView animatedTabView, int startX, int startY, int endX, int endY) {
        this.view = animatedTabView;
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float fraction = valueAnimator.getAnimatedFraction();
        view.setPosition(Interpolators.interpolate(startX, startY, fraction), Interpolators.interpolate(endX, endY, fraction));
    }
}
