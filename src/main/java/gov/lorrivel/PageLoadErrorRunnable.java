/*
 * Carries a load error to the main thread and hands its message to the loader's listener.
 */
package gov.lorrivel;

import java.io.IOException;

class PageLoadErrorRunnable
        implements Runnable {
    final PageLoader owner;
    final IOException error;

    PageLoadErrorRunnable(PageLoader owner, IOException error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        // The listener is read when this runs, so one cleared in the meantime gets nothing. The
        // message may be null.
        if (owner.listener != null) {
            owner.listener.onError(error.getMessage());
        }
    }
}
