package gov.lorrivel;

import java.util.List;

/**
 * Applies a finished load on the UI thread. The presenter's state is written before the callback
 * runs, so the callback already sees loading as false and the new groups stored.
 */
class DocumentGroupsShowRunnable
        implements Runnable {
    final DocumentGroupsLoadRunnable outer;
    final List<MediaGroup> result;

    DocumentGroupsShowRunnable(DocumentGroupsLoadRunnable outer, List<MediaGroup> result) {
        this.outer = outer;
        this.result = result;
    }

    @Override
    public void run() {
        outer.presenter.loading = false;
        outer.presenter.groups = result;
        if (outer.presenter.callback != null) {
            outer.presenter.callback.onLoaded(result);
        }
    }
}
