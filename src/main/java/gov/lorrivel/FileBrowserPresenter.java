/*
 * Drives a file-browser screen: pathStack holds the folders from a start folder down to the one
 * shown, and a LoaderManager loader with id 5 lists the top folder for the view. restoreState must
 * run first, creating the stack and the storage-root list from an optional param_path and
 * registering two EventBus subscribers; release unregisters them, destroys the loader and drops
 * view, host and selection. Clicks, openPath and handleBack edit the stack and restart the loader,
 * and onLoadFinished then records the top as currentPath and posts it as a TitleEvent. With
 * several storage roots, an empty stack stands for the list of roots.
 */
package gov.lorrivel;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.mymedia.file.manager.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import org.greenrobot.eventbus.EventBus;

class FileBrowserPresenter
        implements BrowserController, LoaderManager.LoaderCallbacks<List<File>> {
    /**
     * Supplies context, activity and LoaderManager; it is null after release, and most handlers
     * check it first.
     */
    private BrowserHost host;
    /**
     * Package-private so PasteCallback can reach it; null after release.
     */
    BrowserView view;
    /**
     * Absolute path of the listed folder, or null while the storage-root list is shown; onPaste
     * needs it non-empty.
     */
    private String currentPath;
    /**
     * While true, handleBack does nothing and returns false.
     */
    boolean drawerOpen;
    private ArrayList<File> storageRoots;
    /**
     * From bottom to top, the chain of folders down to the one that onCreateLoader lists; created
     * in restoreState.
     */
    private Stack<File> pathStack;
    private ArrayList<File> selectedFiles = new ArrayList<File>();
    /**
     * onFileChecked switches between 0 and 1, resume sets 2 when copied or cut files are pending,
     * and onPaste, onCancelPaste, onCopy and onMove set 0.
     */
    private int selectionMode = 0; // 0 = default, 1 = selection, 2 = paste mode
    /**
     * Both subscribers are registered in restoreState and unregistered in release.
     */
    private EventSubscriber<RefreshEvent> refreshSubscriber = new RefreshEventSubscriber(this);
    private EventSubscriber<DrawerStateEvent> drawerStateSubscriber = new DrawerStateSubscriber(this);

    FileBrowserPresenter(BrowserView view, BrowserHost host) {
        this.view = view;
        this.host = host;
    }

    /**
     * restartLoader drops any loader with id 5 and calls onCreateLoader again, so the listing
     * follows the current top of pathStack; once the host has no LoaderManager nothing happens.
     */
    final void startLoader() {
        if (host != null) {
            LoaderManager loaderManager = host.getLoaderManager();
            if (loaderManager != null) {
                loaderManager.restartLoader(5, null, this);
            }
        }
    }

    /**
     * Pushes the ancestors of file from the nearest storage root downward, leaving file itself off
     * unless it is a root; a missing file pushes nothing. E.g. with root /sdcard,
     * /sdcard/a/b/c.txt pushes /sdcard, /sdcard/a, /sdcard/a/b. With no root above it, the chain
     * starts at the filesystem root /.
     */
    private void pushWithParents(File file) {
        if (file != null && file.exists()) {
            if (isStorageRoot(file.getAbsolutePath())) {
                pathStack.push(file);
            } else {
                File parent = file.getParentFile();
                if (parent != null) {
                    if (isStorageRoot(parent.getAbsolutePath())) {
                        pathStack.push(parent);
                    } else {
                        pushWithParents(parent);
                        pathStack.push(parent);
                    }
                }
            }
        }
    }

    /**
     * Compares absolute paths as exact strings, so two spellings of one folder, such as through a
     * symbolic link, count as different.
     */
    private boolean isStorageRoot(String path) {
        if (storageRoots.size() > 0) {
            for (Iterator<File> iterator = storageRoots.iterator(); iterator.hasNext(); ) {
                String rootPath = iterator.next().getAbsolutePath();
                if (path.equals(rootPath)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Callers set selectionMode before calling, so updateMode shows the new mode.
     */
    private void resetSelection() {
        selectedFiles.clear();
        if (view != null) {
            view.notifyDataChanged();
            view.updateMode();
        }
    }

    private void initPaths(String path) {
        if (host != null) {
            // Without any storage path the stack stays empty and onCreateLoader gets a null path.
            String[] rootDirs = FileUtils.getStoragePaths(host.getContext());
            if (rootDirs != null && rootDirs.length > 0) {
                for (String root : rootDirs) {
                    File f = new File(root);
                    storageRoots.add(f);
                }
                boolean home = true;
                if (!TextUtils.isEmpty(path)) {
                    File target = new File(path);
                    if (target.exists()) {
                        // E.g. with root /sdcard, the file /sdcard/a/f.txt stacks /sdcard and
                        // /sdcard/a, while the folder /sdcard/a stacks only /sdcard here and is
                        // pushed just below.
                        pushWithParents(target);
                        // A folder opens as itself, as its callers (the folder and extraction
                        // results) mean; a file opens the folder it is in.
                        if (target.isDirectory() && !isStorageRoot(target.getAbsolutePath())) {
                            pathStack.push(target);
                        }
                        // Holds the given path, a file's included, until onLoadFinished replaces
                        // it with the top folder.
                        currentPath = path;
                        home = false;
                    }
                }
                // An empty or missing path starts at the first storage root.
                if (home) {
                    pathStack.push(new File(storageRoots.get(0).getAbsolutePath()));
                }
            }
        }
    }

    /**
     * Lists the top of pathStack with the shared sort comparator; an empty stack gives the loader
     * a null path, and a presenter without a host returns null.
     */
    @Override
    public Loader<List<File>> onCreateLoader(int id, Bundle args) {
        if (host != null) {
            Context ctx = host.getContext();
            if (pathStack != null && !pathStack.isEmpty()) {
                return new FileListLoader(ctx, pathStack.lastElement().getAbsolutePath(),
                        FileOperationManager.getInstance().getSortComparator());
            } else {
                return new FileListLoader(ctx, null,
                        FileOperationManager.getInstance().getSortComparator());
            }
        }
        return null;
    }

    @Override
    public void reload() {
        if (host != null) {
            LoaderManager loaderManager = host.getLoaderManager();
            if (loaderManager != null) {
                // initLoader reuses an existing loader with id 5 and delivers its last listing,
                // whereas startLoader forces a fresh read.
                loaderManager.initLoader(5, null, this);
            }
        }
    }

    /**
     * Must run before the other methods, because it creates pathStack and storageRoots; a second
     * call without release makes EventBus throw, since each subscriber is already registered.
     */
    @Override
    public void restoreState(Bundle arg) {
        pathStack = new Stack<>();
        storageRoots = new ArrayList<>();
        // A null bundle becomes an empty path, which initPaths treats like a missing one.
        String path = arg != null ? arg.getString("param_path") : "";
        initPaths(path);
        EventBus.getDefault().register(refreshSubscriber);
        EventBus.getDefault().register(drawerStateSubscriber);
    }

    @Override
    public void onLoaderReset(Loader<List<File>> loader) {
        // Empties the list and posts a TitleEvent carrying null.
        if (view != null) {
            this.currentPath = null;
            view.updateFiles(null, null);
            EventBus.getDefault().post(new TitleEvent(currentPath));
        }
    }

    @Override
    public void onLoadFinished(Loader<List<File>> loader, List<File> files) {
        // A null list or an empty stack is ignored; the title follows the top of the stack.
        if (view != null && files != null && pathStack != null && !pathStack.isEmpty()) {
            this.currentPath = pathStack.lastElement().getAbsolutePath();
            view.updateFiles(files, pathStack.lastElement());
            EventBus.getDefault().post(new TitleEvent(currentPath));
        }
    }

    @Override
    public void onFileClick(File file, Object data) {
        boolean validMode = true;
        boolean enterFolder = false;

        if (view != null && host != null) {
            // In selection mode (1) the switch is skipped, so enterFolder stays false and even a
            // folder goes to FileUtils.openFile; in paste mode (2) a plain file is ignored.
            if (selectionMode != 1) {
                switch (selectionMode) {
                    case 0:
                        enterFolder = file.isDirectory();
                        break;
                    case 2:
                        if (file.isDirectory()) {
                            enterFolder = true;
                        } else {
                            validMode = false;
                        }
                        break;
                    default:
                        validMode = false;
                        break;
                }
            }
            if (validMode) {
                if (file.isDirectory() && enterFolder) {
                    this.pathStack.push(file);
                    this.startLoader();
                } else {
                    FileUtils.openFile(host.getActivity(), file);
                }
            }
        }
    }

    @Override
    public void openPath(String pathString) {
        if (view != null && host != null) {
            // Navigating ends any selection first.
            if (selectionMode == 1) {
                selectionMode = 0;
                resetSelection();
            }

            // resolve a storage root's display name to its path
            for (File f : storageRoots) {
                boolean internalCard = FileUtils.isInternalStorage(host.getContext(), f.getAbsolutePath());
                // && binds before ||, so the internal-storage root also matches the R.string.ih
                // label, while any root matches its own folder name.
                if (internalCard && pathString.equals(host.getContext().getString(R.string.ih)) ||
                        f.getName().equals(pathString)) {
                    pathString = f.getAbsolutePath();
                    break;
                }
            }

            // With the root list shown there is nothing to cut.
            if (pathStack.isEmpty())
                return;

            String currentPath = pathStack.lastElement().getAbsolutePath();
            // A folder name is matched as a whole segment; a resolved root path as it stands.
            String segment = pathString.startsWith(File.separator) ? pathString : File.separator + pathString;
            // Already at that folder: at a storage root with several roots it moves up to the root
            // list; otherwise it just returns.
            if (currentPath.endsWith(segment)) {
                if (isStorageRoot(currentPath)) {
                    if (storageRoots.size() > 1) {
                        pathStack.clear();
                        this.currentPath = null;
                        view.updateFiles(storageRoots, null);
                        EventBus.getDefault().post(new TitleEvent(this.currentPath));
                    }
                }
                return;
            }

            // Cut the current path just after the first whole segment of that name, e.g.
            // /sdcard/a/b with "a" gives /sdcard/a. A longer name that merely contains it, such as
            // /sdcard/ab, does not match.
            pathString = currentPath.substring(0,
                    (currentPath + File.separator).indexOf(segment + File.separator) + segment.length());

            Stack<File> backup = new Stack<>();

            // Copies entries from bottom to top up to and including the cut path, dropping the
            // deeper ones; e.g. /sdcard, /sdcard/a, /sdcard/a/b cut at /sdcard/a keeps the first
            // two. If no entry matches, every entry is kept.
            for (Iterator<File> iterator = pathStack.iterator(); iterator.hasNext(); ) {
                File file = iterator.next();
                backup.push(file);
                if (file.getAbsolutePath().equals(pathString))
                    break;
            }

            pathStack.clear();
            pathStack.addAll(backup);
            startLoader();
        }
    }

    /**
     * Switches to the list view while the grid is shown (true), otherwise to the grid view.
     */
    @Override
    public void onViewToggled(boolean gridShown) {
        if (view != null) {
            if (gridShown) {
                view.showListView();
            } else {
                view.showGridView();
            }
        }
    }

    @Override
    public boolean isFileSelected(File f) {
        boolean result = false;
        if (f != null) {
            try {
                // contains relies on File.equals, which compares paths.
                result = selectedFiles.contains(f);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public int getMode() {
        return selectionMode;
    }

    @Override
    public void onPaste() {
        if (view != null) {
            // With the root list shown there is no target folder, so a toast appears and paste
            // mode stays on.
            if (!TextUtils.isEmpty(currentPath)) {
                FileOperationManager.getInstance().startPasteTask(currentPath, new PasteCallback(this));
                FileOperationManager.getInstance().clearCopiedFiles();
                FileOperationManager.getInstance().clearCutFiles();
                selectionMode = 0;
                view.updateMode();
            } else {
                ToastUtil.show(host.getContext(), R.string.km);
            }
        }
    }

    @Override
    public String getCurrentPath() {
        return currentPath;
    }

    @Override
    public void onCopy() {
        // Selection ends first; resume then switches to paste mode if FileOperationManager holds
        // copied or cut files.
        selectionMode = 0;
        resetSelection();
        resume();
    }

    @Override
    public void release() {
        // The isRegistered checks let release run even if restoreState never ran.
        if (EventBus.getDefault().isRegistered(refreshSubscriber)) {
            EventBus.getDefault().unregister(refreshSubscriber);
        }
        if (EventBus.getDefault().isRegistered(drawerStateSubscriber)) {
            EventBus.getDefault().unregister(drawerStateSubscriber);
        }
        // release loader
        if (host != null) {
            LoaderManager loaderManager = host.getLoaderManager();
            if (loaderManager != null) {
                // Once loader 5 is destroyed, this presenter receives no more load callbacks from
                // it.
                loaderManager.destroyLoader(5);
            }
        }
        // release
        if (selectedFiles != null) {
            // After this, getSelection returns null.
            selectedFiles.clear();
            selectedFiles = null;
        }
        // release
        view = null;
        host = null;
    }

    /**
     * Clears the copy and cut lists and leaves paste mode.
     */
    @Override
    public void onCancelPaste() {
        if (view != null) {
            FileOperationManager.getInstance().clearCopiedFiles();
            FileOperationManager.getInstance().clearCutFiles();
            selectionMode = 0;
            view.updateMode();
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void onMove() {
        selectionMode = 0;
        resetSelection();
        resume();
    }

    /**
     * Any pending copy or cut puts the presenter into paste mode on return, and right after the
     * bar's copy or cut (onCopy, onMove), so the paste bar shows at once.
     */
    @Override
    public void resume() {
        ArrayList<File> copyFiles = FileOperationManager.getInstance().getCopiedFiles();
        ArrayList<File> cutFiles = FileOperationManager.getInstance().getCutFiles();
        // With both lists empty or null the mode is left as it is, so an open selection survives a
        // return.
        if ((copyFiles != null && copyFiles.size() > 0)
                || (cutFiles != null && cutFiles.size() > 0)) {
            selectionMode = 2;
            if (view != null) {
                view.updateMode();
            }
        }
    }

    @Override
    public void onFileChecked(File f) {
        // Only modes 0 and 1 react, so a check in paste mode is ignored. The selection size
        // decides the mode: checking one file in mode 0 gives 1, and unchecking it gives 0 again.
        switch (selectionMode) {
            case 0:
            case 1:
                if (f != null) {
                    try {
                        if (selectedFiles.contains(f)) {
                            selectedFiles.remove(f);
                        } else {
                            selectedFiles.add(f);
                        }

                        if (selectedFiles.size() > 0) {
                            selectionMode = 1;
                        } else {
                            selectionMode = 0;
                        }
                        // Only the mode bar is refreshed here; the list itself is not notified.
                        view.updateMode();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public ArrayList<File> getStorageRoots() {
        // Returns the presenter's own list, not a copy.
        return storageRoots;
    }

    /**
     * Returns true when it handled back. E.g. with /sdcard/a above /sdcard, one press pops to
     * /sdcard; a second press shows the root list when there are several roots, or returns false
     * with one root. An empty stack also returns false.
     */
    @Override
    public boolean handleBack() {
        boolean result = false;
        if (view != null && host != null) {
            if (drawerOpen) {
                //nothing to do
            } else {
                if (selectionMode == 1) {
                    selectionMode = 0;
                    resetSelection();
                    result = true;
                } else if (pathStack.size() > 1) {
                    pathStack.pop();
                    startLoader();
                    result = true;
                } else if (pathStack.size() == 1) {
                    if (storageRoots.size() == 1) {
                        result = false;
                    } else {
                        pathStack.pop();
                        this.currentPath = null;
                        view.updateFiles(storageRoots, null);
                        EventBus.getDefault().post(new TitleEvent(currentPath));
                        result = true;
                    }
                }
            }
        }
        return result;
    }

    @Override
    public ArrayList<File> getSelection() {
        // The presenter's own list; null after release.
        return selectedFiles;
    }

}
