/*
 * Touch listener that passes every touch event to the list's gesture detector and returns the
 * detector's result as whether the event was consumed.
 */
package gov.lorrivel;

import android.view.MotionEvent;
import android.view.View;

import ui.list.base.view.ListViewBase;

public class TouchForwarder implements View.OnTouchListener {

    final ListViewBase owner;

    public TouchForwarder(ListViewBase owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return ListViewBase.getGestureDetector(this.owner).onTouchEvent(event);
    }
}
