/*
 * Runnable that calls forceLoad on the presenter's loader, restarting its background load on each
 * run.
 */
package gov.lorrivel;

class LoaderRefreshTask implements Runnable {
    final CategoryPresenter presenter;

    LoaderRefreshTask(CategoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.loader.forceLoad();
    }
}
