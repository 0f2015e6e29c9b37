/*
 * Touch listener kept by a FileBrowser whose only effect is letting every event reach the view's
 * usual handling.
 */
package gov.lorrivel;

import android.view.MotionEvent;
import android.view.View;

import browser.FileBrowser;

public class PassThroughTouchListener implements View.OnTouchListener {
    final FileBrowser owner;

    public PassThroughTouchListener(FileBrowser fileBrowser) {
        this.owner = fileBrowser;
    }

    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch unconsumed, so normal handling continues.
        return false;
    }
}
