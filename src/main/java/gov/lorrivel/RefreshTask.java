/*
 * Refreshes the storage figures, then reposts itself, repeating every 30 seconds until the
 * fragment removes it.
 */
package gov.lorrivel;

class RefreshTask
        implements Runnable {
    final StorageFragment fragment;

    RefreshTask(StorageFragment parent) {
        fragment = parent;

    }

    public void run() {
        this.fragment.refreshStorageInfo();
        this.fragment.scheduleRefresh();
    }
}
