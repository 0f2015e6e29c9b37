/*
 * Runnable that scrolls the PathBarView to its right edge with fullScroll.
 */
package gov.lorrivel;

import android.view.View;

import app.widget.PathBarView;

public class ScrollDownTask implements Runnable {

	final PathBarView scrollView;

	public ScrollDownTask(PathBarView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public void run() {

		scrollView.fullScroll(View.FOCUS_RIGHT);

	}
}
