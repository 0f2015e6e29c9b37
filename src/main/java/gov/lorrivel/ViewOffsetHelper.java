/*
 * Keeps a view shifted by a top offset and a left offset, measured from positions recorded by
 * saveOffsets. The shift is applied again whenever an offset changes. saveOffsets records the
 * view's laid-out top and left, so it belongs after each layout pass. The setters then move the
 * view by the difference between the wanted offset and its current shift.
 */
package gov.lorrivel;

import android.support.v4.view.ViewCompat;
import android.view.View;

class ViewOffsetHelper {
    private int leftOffset;
    private int topOffset;
    private final View view;
    private int savedLeft;
    private int savedTop;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    /**
     * Example: savedTop 100, current top 110 and topOffset 25 give offsetTopAndBottom(15), so the
     * view ends at top 125.
     */
    private void applyOffsets() {
        ViewCompat.offsetTopAndBottom(this.view, this.topOffset - (this.view.getTop() - this.savedTop));
        ViewCompat.offsetLeftAndRight(this.view, this.leftOffset - (this.view.getLeft() - this.savedLeft));
    }

    public void saveOffsets() {
        this.savedTop = this.view.getTop();
        this.savedLeft = this.view.getLeft();
        this.applyOffsets();
    }

    /**
     * Returns true only when the value changes. Passing the current offset skips the move and
     * returns false.
     */
    public boolean setTopOffset(int offset) {
        boolean changed = false;
        if (this.topOffset != offset) {
            this.topOffset = offset;
            this.applyOffsets();
            changed = true;
        }

        return changed;
    }

    public int getSavedTop() {
        return this.savedTop;
    }

    public int getTopOffset() {
        return this.topOffset;
    }

    public boolean setLeftOffset(int offset) {
        boolean changed = false;
        if (this.leftOffset != offset) {
            this.leftOffset = offset;
            this.applyOffsets();
            changed = true;
        }

        return changed;
    }
}
