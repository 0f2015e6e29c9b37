/*
 * Keeps the three-dot pulse view in step with its animator's lifecycle. On start it makes the view
 * visible, tells the optional callback that it has started and sets every dot back to unit scale.
 * On each repeat it resets the stored last value and the dot scales, then tells the callback to
 * stop.
 */
package gov.lorrivel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import ui.widget.anim.pulse.PulseView;

public class PulseAnimatorListener extends AnimatorListenerAdapter {

    final PulseView view;

    public PulseAnimatorListener(PulseView view) {
        this.view = view;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // Setting the last value back to zero lets the updater's forward-only check accept the
        // small values of the new cycle; otherwise every value after a repeat would fall below the
        // old one and be ignored.
        PulseView.setLastValue(this.view, 0.0F);

        PulseView.getDot1(this.view).setScaleX(1.0F);
        PulseView.getDot1(this.view).setScaleY(1.0F);

        PulseView.getDot2(this.view).setScaleX(1.0F);
        PulseView.getDot2(this.view).setScaleY(1.0F);

        PulseView.getDot3(this.view).setScaleX(1.0F);
        PulseView.getDot3(this.view).setScaleY(1.0F);

        // A stop is reported on every repeat, while a start is reported only when the animation
        // starts.
        if (PulseView.getCallback(this.view) != null) {
            PulseView.getCallback(this.view).stop();
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.view.setVisibility(View.VISIBLE);

        if (PulseView.getCallback(this.view) != null) {
            PulseView.getCallback(this.view).start();
        }

        PulseView.getDot1(this.view).setScaleX(1.0F);
        PulseView.getDot1(this.view).setScaleY(1.0F);

        PulseView.getDot2(this.view).setScaleX(1.0F);
        PulseView.getDot2(this.view).setScaleY(1.0F);

        PulseView.getDot3(this.view).setScaleX(1.0F);
        PulseView.getDot3(this.view).setScaleY(1.0F);
    }
}
