/*
 * On each animation frame, formats the animated float to one decimal, appends the second part of
 * sizeParts and shows the result in the fragment's banner through string hl. For example, 12.34
 * shows as 12.3 followed by sizeParts[1].
 */
package gov.lorrivel;

import android.animation.ValueAnimator;

import com.mymedia.file.manager.R;

class CountAnimatorListener
        implements ValueAnimator.AnimatorUpdateListener {
    final String[] sizeParts;
    final StorageFragment fragment;

    CountAnimatorListener(StorageFragment fragment, String[] sizeParts) {
        this.fragment = fragment;
        this.sizeParts = sizeParts;

    }

    public void onAnimationUpdate(ValueAnimator animation) {
        String count = String.format("%.1f", (Float) animation.getAnimatedValue());
        this.fragment.scanStatusText.setText(fragment.getString(R.string.hl, count + sizeParts[1]));
    }
}
