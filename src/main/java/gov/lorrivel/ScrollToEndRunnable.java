package gov.lorrivel;

import app.widget.PathBarView;

public class ScrollToEndRunnable implements Runnable {
    final PathBarView scrollView;

    public ScrollToEndRunnable(PathBarView scrollView) {
        this.scrollView = scrollView;
    }

    public void run() {
        // 66 is View.FOCUS_RIGHT, so this scrolls the path bar to its right end.
        this.scrollView.fullScroll(66);
    }
}
