/*
 * Runnable that scrolls the given path bar to its rightmost end when run.
 */
package gov.lorrivel;

import android.view.View;

import app.widget.PathBarView;

public class ScrollToEndRunnable implements Runnable {
    final PathBarView scrollView;

    public ScrollToEndRunnable(PathBarView scrollView) {
        this.scrollView = scrollView;
    }

    public void run() {
        this.scrollView.fullScroll(View.FOCUS_RIGHT);
    }
}
