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
        // 0 is ACTION_DOWN, which dims the view. 1, 3 and 4 (UP, CANCEL, OUTSIDE) restore full
        // opacity.
        switch (MotionEventCompat.getActionMasked(event)) {
            case 0:
                SmartChargeActivity.getPressedView(this.activity).setAlpha(0.3F);
                break;
            case 1:
            case 3:
            case 4:
                SmartChargeActivity.getPressedView(this.activity).setAlpha(1.0F);
                break;
        }

        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
    }
}
