/*
 * Forwards every event to the loader's onContentChanged, ignoring event type and path, so any
 * watched change marks the listing stale.
 */
package gov.lorrivel;

import android.os.FileObserver;

class FileListObserver extends FileObserver {
    final FileListLoader loader;

    FileListObserver(FileListLoader loader, String path, int mask) {
        super(path, mask);
        this.loader = loader;
    }

    @Override
    public void onEvent(int event, String path) {
        loader.onContentChanged();
    }
}
