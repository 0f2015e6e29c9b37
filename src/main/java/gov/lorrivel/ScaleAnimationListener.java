/*
 * Drives three dots of a PulseView in a staggered pulse from the animator's float value. Each dot
 * grows from scale 1 to 2.4 over 0.135 of progress, then shrinks back over the next 0.1. Dot 2
 * starts 0.135 after dot 1, and dot 3 starts 0.27 after dot 1. A frame is applied only when
 * progress exceeds the value last stored on the view by more than 0.001.
 */
package gov.lorrivel;

import android.animation.ValueAnimator;

import ui.widget.anim.pulse.PulseView;

public class ScaleAnimationListener implements ValueAnimator.AnimatorUpdateListener {

	final PulseView target;

	public ScaleAnimationListener(PulseView target){
		this.target = target;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		float progress = ((Float) animation.getAnimatedValue());
		// A value that is lower, or higher by no more than 0.001, changes nothing and is not
		// stored.
		if (progress - PulseView.getLastValue(target) > 0.001f) {
			if (progress >= 0 && progress <= 0.235f) {
				float firstProgress = progress;
				if (progress >= 0 && progress < 0.135f) {
					firstProgress = progress / 0.135f;
					// Example: at progress 0.0675, firstProgress is 0.5 and the scale is 0.5 * 1.4
					// + 1 = 1.7.
					float val = firstProgress * 1.4000001f + 1;
					PulseView.getDot1(target).setScaleX(val);
					PulseView.getDot1(target).setScaleY(val);
				} else {
					firstProgress = progress - 0.135f;
					// Example: at 0.185, which is 0.05 past the peak, the scale is 2.4 - 0.5 * 1.4
					// = 1.7; at 0.235 it is back to 1.
					float val = 2.4f - (firstProgress / 0.1f) * 1.4000001f;
					PulseView.getDot1(target).setScaleX(val);
					PulseView.getDot1(target).setScaleY(val);
				}
			}

			// Dot 2 uses the same curve, shifted to the window from 0.135 to 0.37.
			if (progress >= 0.135f && progress <= 0.37f) {
				float secondProgress = progress - 0.135f;
				if (secondProgress >= 0 && secondProgress < 0.135f) {
					secondProgress = secondProgress / 0.135f;
					float val = secondProgress * 1.4000001f + 1;
					PulseView.getDot2(target).setScaleX(val);
					PulseView.getDot2(target).setScaleY(val);
				} else {
					secondProgress = secondProgress - 0.135f;
					float val = 2.4f - (secondProgress / 0.1f) * 1.4000001f;
					PulseView.getDot2(target).setScaleX(val);
					PulseView.getDot2(target).setScaleY(val);
				}
			}

			// Dot 3 uses the window from 0.27 to 0.505, overlapping the end of dot 2.
			if (progress >= 0.27f && progress <= 0.505f) {
				float thirdProgress = progress - 0.27f;
				if (thirdProgress >= 0 && thirdProgress < 0.135f) {
					thirdProgress = thirdProgress / 0.135f;
					float val = thirdProgress * 1.4000001f + 1;
					PulseView.getDot3(target).setScaleX(val);
					PulseView.getDot3(target).setScaleY(val);
				} else {
					thirdProgress = thirdProgress - 0.135f;
					float val = 2.4f - (thirdProgress / 0.1f) * 1.4000001f;
					PulseView.getDot3(target).setScaleX(val);
					PulseView.getDot3(target).setScaleY(val);
				}
			}
			PulseView.setLastValue(target, progress);
		}

	}
}
