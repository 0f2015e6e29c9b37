/*
 * load raises the loading flag, optionally shows the loading state, and hands a
 * DocumentGroupsLoadRunnable built on this presenter to AppContextProvider.execute. reload first
 * drops the provider records of handed files that are gone from disk. onChildClick opens a
 * document from groups and shows a toast when no intent or no viewer exists.
 */
package gov.lorrivel;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.mymedia.file.manager.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import model.DocumentRecord;
import tk.app.common.util.AppContextProvider;

/**
 * Loads the picker's document groups off the main thread and opens the document tapped.
 */
public class SelectionPresenter {

    private final SelectionView view;
    final DocumentProvider provider;
    final DocumentListHelper helper = new DocumentListHelper();
    /**
     * Set by setCallback and cleared by onDestroy, so it may be null whenever it is read.
     */
    LoadCallback callback;
    /**
     * onChildClick indexes this by group position, then child position; it starts empty.
     */
    List<MediaGroup> groups = new ArrayList<>();
    /**
     * Holds the caller's list itself, not a copy. It starts empty, so a reload before setFiles
     * deletes nothing.
     */
    private ArrayList<File> files = new ArrayList<>();
    /**
     * load raises this flag, and while it is true only a forced load starts another run.
     */
    boolean loading;

    public SelectionPresenter(SelectionView view, DocumentProvider provider) {
        this.view = view;
        this.provider = provider;
    }

    public void onNewIntent(Intent intent) {
    }

    public void setCallback(LoadCallback callback) {
        this.callback = callback;
    }

    /**
     * Lists the documents again; load shows the loading pulse meanwhile. Unless forced, nothing
     * starts while a load is under way.
     */
    public void load(boolean load, boolean force) {
        if (loading && !force) {
            return;
        }
        loading = true;
        // With load false the list refreshes quietly, and the view's loading state is left alone.
        if (load) {
            view.setLoading(true);
        }
        AppContextProvider.execute(new DocumentGroupsLoadRunnable(this));
    }

    /**
     * The files handed to the bottom bar's last operation.
     */
    public void setFiles(ArrayList<File> files) {
        this.files = files;
    }

    /**
     * Forgets the handed files that the operation removed, then loads.
     */
    public void reload(boolean load, boolean force) {
        for (File file : files) {
            // Only files missing from disk are removed from the provider, by path; files still
            // present stay.
            if (!file.exists()) {
                provider.deleteDocument(file.getPath());
            }
        }
        load(load, force);
    }

    public void onChildClick(int groupPosition, int childPosition) {
        // Both positions must lie inside groups and that group's items, or get throws.
        DocumentRecord doc = groups.get(groupPosition).getItems().get(childPosition);
        Context context = AppContextProvider.getContext();
        Intent intent = FileUtils.getOpenIntent(doc.path);
        if (intent == null) {
            ToastUtil.show(context, R.string.picker_missing);
            return;
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show(context, R.string.picker_no_viewer);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    /**
     * The screen is gone: a load still under way hands its groups to nobody.
     */
    public void onDestroy() {
        callback = null;
    }
}
