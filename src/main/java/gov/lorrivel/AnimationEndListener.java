package gov.lorrivel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the animation ends, commits targetIndex as currentIndex and resets offset to 0.
 */
class AnimationEndListener extends AnimatorListenerAdapter {

    final AnimatedTabView owner;
    final int targetIndex;

    AnimationEndListener(AnimatedTabView animatedTabView, int targetIndex) {
        this.owner = animatedTabView;
        this.targetIndex = targetIndex;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        owner.currentIndex = targetIndex;
        owner.offset = 0.0f;
    }
}
