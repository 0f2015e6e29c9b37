/*
 * Turns gesture-detector events on a list view into list behaviour. Downs and flings go back to
 * the owner. Scrolls move the list by the finger's horizontal distance. Taps and long presses are
 * mapped to an adapter position and sent to the item listeners. Each handler that maps a touch to
 * a row first syncs the owner's items so that child indexes match current positions.
 */
package gov.lorrivel;

import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import ui.list.base.view.ListViewBase;

public class ListGestureListener extends GestureDetector.SimpleOnGestureListener {

    final ListViewBase owner;

    private ListGestureListener(ListViewBase owner) {
        this.owner = owner;
    }

    /**
     * The observer argument is not stored; this constructor only passes the owner on.
     */
    public ListGestureListener(ListViewBase owner, ListDataObserver observer) {
        this(owner);
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return this.owner.handleDown(event);
    }

    @Override
    public boolean onFling(MotionEvent startEvent, MotionEvent endEvent, float velocityX, float velocityY) {
        return this.owner.handleFling(startEvent, endEvent, velocityX, velocityY);
    }

    @Override
    public void onLongPress(MotionEvent event) {
        ListViewBase.syncItems(this.owner);
        // pointToPosition gives the index of the touched child among the visible children, and a
        // negative value when no child is hit.
        int childIndex = ListViewBase.pointToPosition(this.owner, (int) event.getX(), (int) event.getY());
        if (childIndex >= 0 && !ListViewBase.isTouchBlocked(this.owner)) {
            View child = this.owner.getChildAt(childIndex);
            AdapterView.OnItemLongClickListener listener = this.owner.getOnItemLongClickListener();
            if (listener != null) {
                // The adapter position is the first visible position plus the child index: with
                // first position 20 and child index 3, the item is at 23.
                int position = ListViewBase.getFirstPosition(this.owner) + childIndex;
                // Haptic feedback is given only when the listener reports that it consumed the
                // long click.
                if (listener.onItemLongClick(this.owner, child, position, this.owner.adapter.getItemId(position))) {
                    this.owner.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                }
            }
        }

    }

    @Override
    public boolean onScroll(MotionEvent startEvent, MotionEvent endEvent, float distanceX, float distanceY) {
        // A scroll marks the list as touch-scrolling and adds the horizontal distance, which is
        // positive when the finger moves left, to the owner's totals.
        ListViewBase.setScrolling(this.owner, Boolean.TRUE);
        ListViewBase.setScrollState(this.owner, ScrollState.SCROLL_STATE_TOUCH_SCROLL);
        ListViewBase.syncItems(this.owner);
        // The public total takes the distance truncated toward zero, while the delta takes it
        // rounded: for 2.6, the total grows by 2 and the delta by 3.
        this.owner.scrollDistance += (int) distanceX;
        ListViewBase.addScrollDelta(this.owner, Math.round(distanceX));
        this.owner.requestLayout();
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        ListViewBase.syncItems(this.owner);
        AdapterView.OnItemClickListener listener = this.owner.getOnItemClickListener();
        int childIndex = ListViewBase.pointToPosition(this.owner, (int) event.getX(), (int) event.getY());
        // A hit row with no item-click listener falls through to the empty-click listener below.
        if (childIndex >= 0 && !ListViewBase.isTouchBlocked(this.owner)) {
            View child = this.owner.getChildAt(childIndex);
            int position = ListViewBase.getFirstPosition(this.owner) + childIndex;
            if (listener != null) {
                listener.onItemClick(this.owner, child, position, this.owner.adapter.getItemId(position));
                return true;
            }
        }

        // This runs whenever no item listener took the tap, including taps on a row; the method
        // returns false in either case.
        if (ListViewBase.getOnEmptyClickListener(this.owner) != null && !ListViewBase.isTouchBlocked(this.owner)) {
            ListViewBase.getOnEmptyClickListener(this.owner).onClick(this.owner);
        }

        return false;
    }
}
