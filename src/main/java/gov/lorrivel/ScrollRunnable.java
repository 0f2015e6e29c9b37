/*
 * Posted by showPath; asks the breadcrumbs for position Integer.MAX_VALUE, past any segment index.
 */
package gov.lorrivel;

class ScrollRunnable implements Runnable {
	final BrowserFragment fragment;

	ScrollRunnable(BrowserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.breadcrumbs.scrollToPosition(Integer.MAX_VALUE);
	}
}
