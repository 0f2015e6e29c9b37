/*
 * Touch listener that keeps a HomeActivity reference and returns false for every event, so touches
 * are never consumed.
 */
package gov.lorrivel;

import android.view.MotionEvent;
import android.view.View;

import app.filebrowser.HomeActivity;

public class NoopTouchListener implements View.OnTouchListener {

    final HomeActivity owner;

    public NoopTouchListener(HomeActivity homeActivity) {
        this.owner = homeActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
