package gov.lorrivel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the animation ends, commits targetValue as currentIndex and resets offset to 0.
 */
class AnimationEndListener extends AnimatorListenerAdapter {

    final AnimatedTabView owner;
    final int targetValue;

    AnimationEndListener(AnimatedTabView animatedTabView, int targetValue) {
        this.owner = animatedTabView;
        this.targetValue = targetValue;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        owner.currentIndex = targetValue;
        owner.offset = 0.0f;
    }
}
