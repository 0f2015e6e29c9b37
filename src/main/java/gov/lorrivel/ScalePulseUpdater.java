/*
 * Drives the pulse view's dots from the animator's value. Each dot scales from 1 up to 2.4 and
 * back within a window 0.235 wide. The second dot's window starts 0.135 after the first and the
 * third's 0.135 after the second, giving 0 to 0.235, 0.135 to 0.37 and 0.27 to 0.505, so the
 * windows overlap.
 */
package gov.lorrivel;

import android.animation.ValueAnimator;

import ui.widget.anim.pulse.PulseView;

public class ScalePulseUpdater implements ValueAnimator.AnimatorUpdateListener {

    final PulseView view;

    public ScalePulseUpdater(PulseView view) {
        this.view = view;
    }

    // Each of the three dots grows and shrinks in turn, staggered along the animation.
    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float value = (Float) animator.getAnimatedValue();
        // Only values more than 0.001 above the last handled one are processed, so repeated or
        // backward values are ignored until the repeat listener sets the last value back to zero.
        if (value - PulseView.getLastValue(this.view) > 0.001F) {
            // Scales are written only inside a dot's window, and each shrink reaches exactly 1.0
            // at the window's end: at 0.235, the first dot gets 2.4 - 0.1 / 0.1 * 1.4 = 1.0.
            if (value >= 0.0F && value <= 0.235F) {
                float scale;
                // Growing takes 0.135 of the value and shrinking takes 0.1: at 0.0675 the scale is
                // 0.0675 / 0.135 * 1.4 + 1 = 1.7, and at 0.185 it is 2.4 - 0.05 / 0.1 * 1.4 = 1.7.
                if (value >= 0.0F && value < 0.135F) {
                    scale = value / 0.135F * 1.4000001F + 1.0F;
                    PulseView.getDot1(this.view).setScaleX(scale);
                    PulseView.getDot1(this.view).setScaleY(scale);
                } else {
                    scale = 2.4F - (value - 0.135F) / 0.1F * 1.4000001F;
                    PulseView.getDot1(this.view).setScaleX(scale);
                    PulseView.getDot1(this.view).setScaleY(scale);
                }
            }

            if (value >= 0.135F && value <= 0.37F) {
                // Subtracting the window start reuses the first dot's curve: at value 0.2 the
                // second dot's offset is 0.065, which gives a scale of about 1.67.
                float offset = value - 0.135F;
                float scale;
                if (offset >= 0.0F && offset < 0.135F) {
                    scale = offset / 0.135F * 1.4000001F + 1.0F;
                    PulseView.getDot2(this.view).setScaleX(scale);
                    PulseView.getDot2(this.view).setScaleY(scale);
                } else {
                    scale = 2.4F - (offset - 0.135F) / 0.1F * 1.4000001F;
                    PulseView.getDot2(this.view).setScaleX(scale);
                    PulseView.getDot2(this.view).setScaleY(scale);
                }
            }

            if (value >= 0.27F && value <= 0.505F) {
                float offset = value - 0.27F;
                float scale;
                if (offset >= 0.0F && offset < 0.135F) {
                    scale = offset / 0.135F * 1.4000001F + 1.0F;
                    PulseView.getDot3(this.view).setScaleX(scale);
                    PulseView.getDot3(this.view).setScaleY(scale);
                } else {
                    scale = 2.4F - (offset - 0.135F) / 0.1F * 1.4000001F;
                    PulseView.getDot3(this.view).setScaleX(scale);
                    PulseView.getDot3(this.view).setScaleY(scale);
                }
            }

            // The baseline moves only after a processed update, so skipped values never shift it.
            PulseView.setLastValue(this.view, value);
        }
    }
}
