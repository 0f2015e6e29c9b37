/*
 * Touch listener that gives press feedback by changing the alpha of the charge screen's pressed
 * view while a touch is down.
 */
package gov.lorrivel;

import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.View;

import ui.charge.SmartChargeActivity;

public class PressAlphaTouchListener implements View.OnTouchListener {
    final SmartChargeActivity activity;

    public PressAlphaTouchListener(SmartChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // ACTION_DOWN dims the view. UP, CANCEL and OUTSIDE restore full opacity.
        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_DOWN:
                // The alpha goes on the activity's pressed view, which need not be the view
                // receiving the touch. A value of 0.3 leaves it 30 percent opaque.
                SmartChargeActivity.getPressedView(this.activity).setAlpha(0.3F);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                SmartChargeActivity.getPressedView(this.activity).setAlpha(1.0F);
                break;
        }

        // Returning false leaves the event unconsumed, so the view's own click handling still runs
        // after the alpha change.
        return false;
    }
}
