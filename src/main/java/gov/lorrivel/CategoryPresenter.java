/*
 * Runs a category screen. handleIntent registers on the app event bus, reads the category from the
 * intent and starts a loader whose id is that category. onLoadFinished stores the result in items
 * and asks the host to show it or the empty view. The selection methods flip the items' checked
 * flags and push the map and a count back to the host. Copy, cut and rename events reload the
 * data. release unregisters and drops host and source, so it must be the last call.
 */
package gov.lorrivel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ui.files.category.CategoryActivity;

import tk.app.common.util.AppContextProvider;

/**
 * Loads one category through a loader, shows the result on the host, and keeps the check flags
 * used by select-all and by file events.
 */
public class CategoryPresenter implements FileBrowserController, LoaderManager.LoaderCallbacks<CategoryMap<String, CacheItem>> {
    private CategoryActivity host;
    private MediaSource source;
    private final LoaderManager loaderManager;
    private int category = 0;
    /**
     * Raw type. It holds the loader the manager returned, and onCreateLoader hands the same field
     * back when the manager asks for one.
     */
    AsyncTaskLoader loader;
    /**
     * The last loaded result, passed by reference to the host; the checked flags live on its
     * CacheItems.
     */
    private CategoryMap<String, CacheItem> items;

    private static final String[] PROJECTION = new String[] {
            MediaStore.Files.FileColumns._ID
    };

    public CategoryPresenter(CategoryActivity host, MediaSource source, LoaderManager loaderManager) {
        this.host = host;
        this.source = source;
        this.loaderManager = loaderManager;
    }

    /**
     * Needs a loader from initLoader, which only sets one for categories 2, 4 and 7. The delayed
     * second load catches what the scan adds later.
     */
    private void refreshAfterTransfer(FileOperationEvent event) {
        // event.source and event.target must both be set.
        String from = event.source.getAbsolutePath();
        String to = event.target.getAbsolutePath();

        // Both the old and new paths go to scanFile before the immediate reload.
        source.scanFile(from, to);
        loader.forceLoad();
        // Reload once more after the media scanner had time to finish
        new Handler().postDelayed(new LoaderRefreshTask(this), 2000);
    }

    @Override
    public Loader<CategoryMap<String, CacheItem>> onCreateLoader(int id, Bundle args) {
        // Hands over the loader built in initLoader. The id and args are ignored.
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<CategoryMap<String, CacheItem>> loader,
                               CategoryMap<String, CacheItem> data) {
        // A null or empty result shows the empty view. items still takes it, so the selection
        // methods see null or an empty map.
        this.items = data;
        if (this.items != null && this.items.size() != 0) {
            host.showItems(items);
        } else {
            host.showEmpty();
        }
    }

    @Override
    public void onLoaderReset(Loader<CategoryMap<String, CacheItem>> loader) {

    }

    @Override
    public void handleIntent(Intent intent) {
        EventBus bus = AppContextProvider.getEventBus();

        // Registers with the bus only once, however often this runs.
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }

        // Without an intent nothing loads. A missing category extra defaults to 1.
        if (intent != null) {
            category = intent.getIntExtra("param_category_type", 1);
            host.setCategory(category);
            initLoader(category);
        }

    }

    @Override
    public void finishHost(boolean showMessage) {
        if (host != null) {
            // showMessage is not read; the host is finished either way.
            host.finish();
        }
    }

    /**
     * Only 2, 4 and 7 make a loader; the field then holds the one initLoader hands back (the
     * existing loader of that id, once there is one). For 2 and 4 the source must be a
     * MediaRepository, or the cast throws.
     */
    public void initLoader(int category) {
        switch (category) {
            case 2:
                // Example: category 7 builds a DownloadLoader with the plain source. Category 1
                // builds nothing and leaves the field as it was, so onCreateLoader returns any
                // earlier loader or null.
                loader = new VideoLoader(host, (MediaRepository) source);
                break;
            case 4:
                loader = new AudioLoader(host, (MediaRepository) source);
                break;
            case 7:
                loader = new DownloadLoader(host, source);
                break;
            default:
                break;
        }
        // The category doubles as the loader id. forceLoad starts a fresh load even if a result is
        // already held.
        loader = (AsyncTaskLoader) loaderManager.initLoader(category, null, this);
        loader.forceLoad();
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a paste result for request 101 reloads and resets the count.
        if (requestCode == 101 && data != null && data.getBooleanExtra("is_paste", false)) {
            // Re-reading the host's own intent reruns the load: bus registration is skipped
            // because it is already done, and initLoader gets the same category.
            handleIntent(host.getIntent());
            host.setSelectedCount(0);
        }
    }

    @Override
    public void deselectAll() {
        // Does nothing before the first load has set items.
        if (items != null) {
            // Indexes groups through getGroup, and each call copies the values, so the cost grows
            // with the square of the group count.
            for (int i = 0; i < items.size(); i++) {
                List<CacheItem> children = items.getGroup(i);
                for (CacheItem item : children) {
                    item.checked = false;
                }
            }
            host.showItems(items);
            host.setSelectedCount(0);
        }

    }

    @Override
    public void selectAll() {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                List<CacheItem> children = items.getGroup(i);
                for (CacheItem item : children) {
                    item.checked = true;
                }
            }
            host.showItems(items);
            // The count covers every child: groups of 3 and 4 items report 7.
            host.setSelectedCount(items.getChildCount());
        }
    }

    /**
     * EventBus delivers this on the main thread. Copy only reloads, cut also clears the selection,
     * and delete is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FileOperationEvent event) {
        // equals on the constant is false for a null type, so a missing or unknown type falls
        // through every branch and nothing happens.
        if (FileOperation.COPY.equals(event.type)) {
            refreshAfterTransfer(event);
            return;
        }
        if (FileOperation.CUT.equals(event.type)) {
            refreshAfterTransfer(event);
            // The reload starts first, and deselectAll then shows cleared checks at once on the
            // current items.
            deselectAll();
            return;
        }
        if (FileOperation.RENAME.equals(event.type)) {
            refreshAfterTransfer(event);

            if (event != null && event.target != null && event.target.getName() != null && items != null) {
                // The renamed entry is taken to be the first checked item, if any. It shows the new
                // name before the reload arrives.
                ArrayList<CacheItem> selected = getSelectedItems();
                CacheItem item = selected.isEmpty() ? null : selected.get(0);
                if (item != null) {
                    item.title = event.target.getName();
                    item.checked = false;
                }
                // Redraws and sets a zero count even when no item was checked.
                host.showItems(items);
                host.setSelectedCount(0);
            }

            return;
        }
        if (FileOperation.DELETE.equals(event.type)) {
            return;
        }
    }

    @Override
    public ArrayList<File> getSelectedFiles() {
        ArrayList<File> selections = new ArrayList<>();
        for (CacheItem item : getSelectedItems()) {
            // Files come in the same group order as the checked items.
            selections.add(new File(item.path));
        }
        return selections;
    }

    /**
     * Collects checked items in group order. items must already be loaded, since it is read
     * without a null check.
     */
    public ArrayList<CacheItem> getSelectedItems() {
        ArrayList<CacheItem> selections = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            List<CacheItem> children = items.getGroup(i);
            for (CacheItem item : children) {
                if (item.checked)
                    selections.add(item);
            }
        }
        return selections;
    }

    @Override
    public void release() {
        EventBus bus = AppContextProvider.getEventBus();
        // The check lets release run when handleIntent never registered, or when release already
        // ran.
        if (bus.isRegistered(this)) {
            bus.unregister(this);
        }
        // After this, finishHost does nothing and the presenter gets no further events.
        host = null;
        source = null;
    }
}
