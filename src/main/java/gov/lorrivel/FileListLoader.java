/*
 * Loads a directory listing in the background and keeps it current while the loader is started.
 * loadFiles lists folders first, then files, each group sorted with the given comparator and
 * filtered by the show-hidden-files preference. A FileListObserver watches the directory and
 * reports changes through onContentChanged, which leads to a fresh load; watching starts in
 * onStartLoading and stops in onStopLoading. updateFiles swaps in each new list and empties the
 * previous one, and lists that arrive after a reset or a cancel are emptied rather than kept.
 */
package gov.lorrivel;

import android.content.Context;
import android.os.FileObserver;
import android.support.v4.content.AsyncTaskLoader;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import tk.app.common.util.AppContextProvider;

public class FileListLoader extends AsyncTaskLoader {
    private String path;
    private List<File> files;
    private Comparator<File> comparator;
    private FileObserver fileObserver;


    /**
     * An empty or null path leaves no observer, so such a loader never reloads on its own.
     */
    public FileListLoader(Context context, String path, Comparator<File> comparator) {
        super(context);
        this.path = path;
        this.comparator = comparator;
        // modify, move, create and delete events of the directory and its entries
        this.fileObserver = TextUtils.isEmpty(path) ? null : new FileListObserver(this, this.path,
                FileObserver.MODIFY | FileObserver.MOVED_FROM | FileObserver.MOVED_TO | FileObserver.CREATE
                        | FileObserver.DELETE | FileObserver.DELETE_SELF | FileObserver.MOVE_SELF);
    }

    @Override
    public void onCanceled(Object data) {
        deliverFiles((List<File>) data);
    }

    public void updateFiles(List<File> data) {
        if (isReset()) {
            clearFiles(data);
            return;
        }
        // Order matters: the new list is stored and delivered before the old one is emptied, and a
        // list delivered twice is not emptied because oldFiles then equals data.
        List<File> oldFiles = this.files;
        this.files = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
        if (oldFiles != null && oldFiles != data) clearFiles(oldFiles);
    }

    @Override
    protected void onStopLoading() {
        super.onStopLoading();
        if (fileObserver != null) {
            fileObserver.stopWatching();
        }
    }


    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        if (fileObserver != null) {
            fileObserver.stopWatching();
            fileObserver = null;
        }
    }


    public List<File> loadFiles() {
        if (TextUtils.isEmpty(path)) {
            return new ArrayList<>();
        }
        List<File> files = new ArrayList<>();
        File dir = new File(path);
        boolean isShowHiddenFiles = PreferenceStore.getInstance(AppContextProvider.getContext()).getBoolean("key_setting_show_hidden_files", false);
        // listFiles returns null if the path is not a directory or cannot be read, and the null
        // checks below turn that into no entries.
        File[] dirs = dir.listFiles(isShowHiddenFiles ? FileUtils.ALL_DIRECTORIES_FILTER : FileUtils.VISIBLE_DIRECTORIES_FILTER);
        if (dirs != null) {
            Arrays.sort(dirs, comparator);
            for (File folder : dirs) {
                files.add(folder);
            }
        }
        File[] subFiles = dir.listFiles(isShowHiddenFiles ? FileUtils.ALL_FILES_FILTER : FileUtils.VISIBLE_FILES_FILTER);
        if (subFiles != null) {
            Arrays.sort(subFiles, comparator);
            for (File file : subFiles) {
                files.add(file);
            }
        }
        return files;
    }

    @Override
    public Object loadInBackground() {
        return loadFiles();
    }

    protected void clearFiles(List<File> data) {
        if (data != null) {
            data.clear();
        }
    }

    @Override
    protected void onStartLoading() {
        // A cached list is delivered again at once, and a load is forced only if an observer event
        // arrived while stopped or nothing has been loaded yet.
        if (files != null) {
            updateFiles(files);
        }
        if (null != fileObserver) {
            fileObserver.startWatching();
        }
        if (takeContentChanged() || files == null) {
            forceLoad();
        }
    }

    @Override
    public void deliverResult(Object data) {
        updateFiles((List<File>) data);
    }

    public void deliverFiles(List<File> fileList) {
        super.onCanceled(fileList);
        clearFiles(fileList);
    }

    @Override
    protected void onReset() {
        super.onReset();
        if (files != null) {
            clearFiles(files);
            files = null;
        }
    }


}
