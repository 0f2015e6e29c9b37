/*
 * Acts as a process-wide clipboard for cut and copied files and starts the paste of whichever is
 * set, preferring copied files. Copy and move callbacks park paused tasks in pendingTasks under a
 * file path; cancelTask or resolveTask later removes that entry and cancels or resumes the task.
 * The sort comparator is only stored here for others to read.
 */
package gov.lorrivel;

import android.text.TextUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;

public class FileOperationManager {
    private ArrayList<File> cutFiles;
    private ArrayList<File> copiedFiles;
    private static FileOperationManager instance;
    /**
     * Created on first use by the callbacks; values are CopyTask or MoveTask objects.
     */
    HashMap<String, Object> pendingTasks;
    private Comparator<File> sortComparator;

    public static FileOperationManager getInstance() {
        synchronized (FileOperationManager.class) {
            if (instance == null) {
                instance = new FileOperationManager();
            }
            return instance;
        }
    }


    public void cancelTask(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // The entry is removed before acting, so each pause is answered once; empty or unknown
        // keys do nothing, and values of other types are removed without effect.
        if (pendingTasks != null && pendingTasks.containsKey(key)) {
            Object task = pendingTasks.remove(key);
            if (task instanceof CopyTask) {
                ((CopyTask) task).cancel();
            } else if (task instanceof MoveTask) {
                ((MoveTask) task).cancel();
            }
        }
    }

    public void resolveTask(String key, boolean isOverwrite, Boolean useForAll) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (pendingTasks != null && pendingTasks.containsKey(key)) {
            Object task = pendingTasks.remove(key);
            if (task instanceof CopyTask) {
                ((CopyTask) task).resume(isOverwrite, useForAll);
            } else if (task instanceof MoveTask) {
                ((MoveTask) task).resume(isOverwrite, useForAll);
            }
        }
    }

    public void setCopiedFiles(ArrayList<File> copiedFiles) {
        clearCopiedFiles();
        // Stores a copy, so later changes to the caller's list don't alter the clipboard; a null
        // argument throws here after the old list has already been cleared.
        this.copiedFiles = new ArrayList<>(copiedFiles);
    }

    public void setSortComparator(Comparator<File> comparator) {
        this.sortComparator = comparator;
    }

    public boolean startPasteTask(final String targetDir, PasteListener callback) {
        final WeakReference<PasteListener> callbackRef = new WeakReference<>(callback);
        if (copiedFiles != null && copiedFiles.size() > 0) {
            // a non-positive result means there is not enough space; its magnitude is reported
            long availableSpace = FileUtils.getSpaceAfterCopy(copiedFiles, targetDir);
            // For example, a result of -2048 calls onNotEnoughSpace(2048) and returns false
            // without starting a task; a result of zero also counts as too little space.
            if (availableSpace > 0) {
                new CopyTask(copiedFiles, targetDir, new CopyTaskCallback(this, callbackRef)).start();
                return true;
            } else if (callbackRef.get() != null) {
                callback.onNotEnoughSpace(Math.abs(availableSpace));
            }
            return false;

        } else if (cutFiles != null && cutFiles.size() > 0) {
            // Reached only when no copied files are set, so a non-empty copy always wins over a
            // cut; no space check is made for moves.
            new MoveTask(cutFiles, targetDir, new MoveTaskCallback(this, callbackRef)).start();
            return true;
        }
        return false;
    }

    public void clearCopiedFiles() {
        if (copiedFiles != null) {
            copiedFiles.clear();
            copiedFiles = null;
        }
    }

    public Comparator<File> getSortComparator() {
        return sortComparator;
    }

    public ArrayList<File> getCutFiles() {
        return cutFiles;
    }

    public ArrayList<File> getCopiedFiles() {
        return copiedFiles;
    }

    public void setCutFiles(ArrayList<File> cutFiles) {
        clearCutFiles();
        // A cut replaces an earlier copy, which would otherwise be pasted in its place.
        clearCopiedFiles();
        this.cutFiles = new ArrayList<>(cutFiles);
    }

    public void clearCutFiles() {
        if (cutFiles != null) {
            cutFiles.clear();
            cutFiles = null;
        }
    }
}
