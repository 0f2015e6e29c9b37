/*
 * Loads image rows from MediaStore through a CursorLoader and hands the cursor to a presenter.
 * onViewCreated registers the event subscriber, finds the views and makes a new presenter.
 * onResume then starts the loader, or restarts it on later resumes, and onLoadFinished passes the
 * cursor on. showGroups inflates the list stub on the first non-empty result, or the empty stub
 * otherwise. Selection changes update the action bar count and show or hide the bottom operations
 * bar. onDestroy releases the adapter and presenter and unregisters from the bus.
 */
package gov.lorrivel;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ExpandableListView;

import com.mymedia.file.manager.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tk.app.common.util.AppContextProvider;

import ui.widget.anim.pulse.PulseView;

import ui.panel.action.toggle.ToggleControl;

import browser.FileBrowser;

/**
 * Lists MediaStore JPEG and PNG images of the device's storage in expandable groups; the storage
 * page's tab is kept in setInternalStorage.
 */
public class ImageListFragment extends BaseFragment
        implements ImageGroupView, FileHost,
        PanelCallbacks, LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Created once per fragment instance; it is registered in onViewCreated and unregistered in
     * onDestroy.
     */
    private EventSubscriber<ImageEvent> eventSubscriber;
    /**
     * Defaults to false and is overwritten from the arguments bundle when one exists; the value is
     * handed to MediaStoreHelper.
     */
    private boolean internalStorage = false;
    private ToggleControl actionBar;
    private FileBrowser bottomBar;
    private ViewStub listStub, emptyStub;
    private ImageGroupAdapter adapter;
    /**
     * Records whether initLoader has run. It is not reset when the view is rebuilt, so later
     * resumes restart the loader instead.
     */
    private boolean loaded = false;
    /**
     * Package-visible so that ImageEventSubscriber can reach it; it is null after onDestroy.
     */
    ImageListPresenter presenter;
    // the empty view is inflated only once
    private boolean emptyShown = false;
    private PulseView progressView;
    private ExpandableListView expandableList;

    public ImageListFragment() {
        eventSubscriber = new ImageEventSubscriber(this);
    }

    private void readArguments() {
        // With no arguments, internalStorage keeps its current value.
        Bundle args = getArguments();
        if (args != null) {
            internalStorage = args.getBoolean("arg_is_internal_storage", false);
        }
    }

    private void initLoader() {
        // Loader id 0 is shared with restartLoader; initLoader reuses an existing loader with that
        // id and delivers its last cursor if it has one.
        getLoaderManager().initLoader(0, null, this);
    }

    private void restartLoader() {
        // Throws away the previous loader so that every resume after the first runs the query
        // again.
        getLoaderManager().restartLoader(0, null, this);
    }

    @Override
    public void onDestroy() {
        if (adapter != null) adapter.release();
        if (presenter != null) presenter.release();
        // Nulling the presenter makes late events and loader results skip it, since each use
        // checks for null.
        presenter = null;
        if (AppContextProvider.getEventBus().isRegistered(eventSubscriber)) {
            AppContextProvider.getEventBus().unregister(eventSubscriber);
        }
        super.onDestroy();
    }

    @Override
    public boolean onBackPressed() {
    	hideBottomBar();
        // With an action bar, the result is the negation of exitSelectionMode's result; without
        // one the base class decides. The bottom bar is hidden in either case.
        return actionBar != null ? !actionBar.exitSelectionMode() : super.onBackPressed();
    }

    @Override
    public void notifyAdapter() {
        // This needs the adapter, which exists only after showGroups has received a non-empty
        // list.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCloseRequested() {
        close();
    }

    @Override
    public void hideBottomBar() {
        if (bottomBar != null) {
            bottomBar.setVisibility(View.GONE);
        }
    }

    public void showBottomBar() {
        if (bottomBar != null) {
            bottomBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void exitSelection() {
        // actionBar is set in onViewCreated, so this must not run before the view exists.
        actionBar.exitSelectionMode();
        hideBottomBar();
    }

    @Override
    public void showPanel() {
        if (presenter != null) {
            presenter.showPanel();
        }
    }

    @Override
    public void hidePanel() {
        if (presenter != null) {
            presenter.hidePanel();
        }
    }

    @Override
    public int getMessageId() {
        return 1;
    }

    @Override
    public void onShared() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ck, container, false);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The device's own storage and its SD card are both MediaStore's external volume; the
        // internal volume holds only system media.
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // onCreateLoader runs from onResume, after onViewCreated has set progressView;
        // onLoadFinished stops it again.
        progressView.start();
        // The selection matches either MIME type, the null projection returns all columns, and the
        // rows come newest first by the time they were added.
        return new CursorLoader(getActivity(), uri, null, MediaStore.Images.Media.MIME_TYPE + "=? or "
                + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[] { "image/jpeg", "image/png" }, MediaStore.Images.Media.DATE_ADDED + " desc");
    }

    @Override
    public ArrayList<File> getFiles() {
        // Never returns null: an empty list stands in for no presenter.
        return this.presenter != null ? this.presenter.getSelectedFiles() : new ArrayList<File>();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:
                if (data != null && data.getExtras() != null && data.getExtras().getBoolean("is_paste")) {

                }
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The check keeps a rebuilt view from registering the same subscriber twice.
        if (!AppContextProvider.getEventBus().isRegistered(eventSubscriber)) {
            AppContextProvider.getEventBus().register(eventSubscriber);
        }

        // The flag must be read before the presenter is built, because MediaStoreHelper takes it.
        readArguments();
        actionBar = view.findViewById(R.id.np);
        actionBar.setBarDefaultTitle(R.string.hm);
        actionBar.setOnActionListener(this);
        listStub = view.findViewById(R.id.nm);
        progressView = view.findViewById(R.id.no);
        emptyStub = view.findViewById(R.id.nn);
        bottomBar = view.findViewById(R.id.nq);
        bottomBar.setListener(this);
        // A new view has new stubs: the list, its adapter and the empty view are built again.
        if (adapter != null) adapter.release();
        adapter = null;
        emptyShown = false;
        // Each new view gets a fresh presenter that is bound to this fragment and the storage
        // flag.
        presenter = new ImageGroupPresenter(this, new MediaStoreHelper(internalStorage));
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // The cursor is dropped when the presenter is gone, but the progress view is stopped
        // either way.
        if (presenter != null) presenter.onCursorLoaded(cursor);
        progressView.stop();
    }

    @Override
    public void showGroups(List<ImageGroup> list) {
        if (list != null && list.size() > 0) {
            // A ViewStub can be inflated only once, so the list and adapter are built at the view's
            // first non-empty result and reused. Later calls only expand groups and notify.
            if (adapter == null) {
            	expandableList = (ExpandableListView) listStub.inflate();
                adapter = new ImageGroupAdapter(list, this, presenter);
                expandableList.setAdapter(adapter);
                expandableList.setOnGroupCollapseListener(new GroupCollapseListener(this));
            }
            // Every call expands all groups; for example, with 3 groups it expands 0, 1 and 2,
            // reopening any the user had collapsed.
            for(int i=0;i<list.size();i++) {
            	expandableList.expandGroup(i);
            }
            adapter.notifyDataSetChanged();
        } else {
            // The empty stub is inflated at most once per view, since a second inflate of the same
            // stub is not possible.
            if (!emptyShown) {
                emptyShown = true;
                emptyStub.inflate();
            }
        }
    }

    public void setInternalStorage(boolean internalStorage) {
        // This replaces the whole arguments bundle. The flag takes effect when onViewCreated next
        // calls readArguments.
        Bundle args = new Bundle();
        args.putBoolean("arg_is_internal_storage", internalStorage);
        setArguments(args);
    }

    @Override
    public void refresh() {
        // The selection is left after the refresh request, which hides the bottom bar as well.
        if (presenter != null) presenter.refresh();
        exitSelection();
    }

    @Override
    public void clearSelection() {
        if (presenter != null) presenter.clearSelection();
        exitSelection();
    }

    @Override
    public Activity getHostActivity() {
        return super.getActivity();
    }

    @Override
    public void onSelectionChanged(int selected, int count) {
        // For example, selected 3 shows the bottom bar and selected 0 hides it.
        if (actionBar != null) actionBar.setSelectedCount(selected, count);
        // The operations bar stays visible only while at least one item is selected.
        if (selected > 0) {
            showBottomBar();
        } else {
            hideBottomBar();
        }
    }

    @Override
    public void setChecked(boolean shouldSet) {
        if (presenter != null) presenter.setChecked(shouldSet);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume creates the loader; every later one restarts it, so returning to the
        // screen reloads the images.
        if (!loaded) {
            initLoader();
            loaded = true;
        } else {
            restartLoader();
        }
    }
}
