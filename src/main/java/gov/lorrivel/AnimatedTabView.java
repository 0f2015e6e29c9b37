/*
 * setPosition stores the line's edges and asks for a redraw on the next animation frame, but only
 * when either edge has changed.
 */
package gov.lorrivel;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.widget.LinearLayout;

/**
 * Row of tabs with a line under the selected one. currentIndex is the selected tab and offset the
 * scroll towards the next; setPosition moves the line.
 */
class AnimatedTabView extends LinearLayout {
    int currentIndex;
    float offset;
    /**
     * Starts at -1 until the first setPosition, so the first position always counts as a change.
     */
    private int left = -1;
    private int right = -1;

    AnimatedTabView(Context context) {
        super(context);
    }

    void setPosition(int left, int right) {
        if (left != this.left || right != this.right) {
            this.left = left;
            this.right = right;
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
