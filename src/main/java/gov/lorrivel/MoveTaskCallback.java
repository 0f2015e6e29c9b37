/*
 * Turns pause and failure events from a MoveTask into HostActivity prompts and forwards each moved
 * file to a weakly held PasteListener. On a folder conflict or duplicate, the task is stored in
 * the manager's pendingTasks under the source file's absolute path, the same path sent in the
 * intent, so the user's answer can reach resolveTask or cancelTask. A failure becomes a dialog
 * with the failed paths and the destination, flagged as not a copy.
 */
package gov.lorrivel;

import android.content.Intent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import host.HostActivity;

import tk.app.common.util.AppContextProvider;

class MoveTaskCallback implements MoveTaskListener {
    final FileOperationManager manager;
    final WeakReference<PasteListener> callbackRef;

    MoveTaskCallback(FileOperationManager manager, WeakReference<PasteListener> callbackRef) {
        this.manager = manager;
        this.callbackRef = callbackRef;
    }

    @Override
    public void onSubFolderConflict(MoveTask cutPasteTask, File sourceFile, String targetPath) {
        // Created on first use; a second pause under the same path replaces the earlier task in
        // the map.
        if (manager.pendingTasks == null) {
            manager.pendingTasks = new HashMap<>();
        }
        manager.pendingTasks.put(sourceFile.getAbsolutePath(), cutPasteTask);
        Intent mergeFolderIntent = new Intent(AppContextProvider.getContext(), HostActivity.class);
        // Android requires this flag when starting an activity from a context that is not an
        // Activity.
        mergeFolderIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mergeFolderIntent.putExtra("dialog_type", 2);
        mergeFolderIntent.putExtra("paste_sub_folder_source_path", sourceFile.getAbsolutePath());
        AppContextProvider.getContext().startActivity(mergeFolderIntent);
    }

    @Override
    public void onDuplicateFile(MoveTask cutPasteTask, File file, ArrayList<File> duplicates) {
        if (manager.pendingTasks == null) {
            manager.pendingTasks = new HashMap<>();
        }
        manager.pendingTasks.put(file.getAbsolutePath(), cutPasteTask);
        Intent overwriteIntent = new Intent(AppContextProvider.getContext(), HostActivity.class);
        overwriteIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        overwriteIntent.putExtra("dialog_type", 1);
        overwriteIntent.putExtra("paste_duplicate_file_path", file.getAbsolutePath());
        // Exactly one duplicate gives true; any other count, including zero, gives false.
        overwriteIntent.putExtra("paste_duplicate_file_is_single", duplicates.size() == 1);
        AppContextProvider.getContext().startActivity(overwriteIntent);
    }

    @Override
    public void onPasteFailed(MoveTask cutPasteTask, Boolean cancelled, ArrayList<File> failedFiles) {
        // Unboxing throws if cancelled is null. A failure dialog appears only when not cancelled
        // and at least one file failed; otherwise nothing is shown.
        if (!cancelled) {
            if (failedFiles != null && failedFiles.size() > 0) {
                // Paths are sent as strings because the intent carries an ArrayList of String
                // extra rather than File objects.
                ArrayList<String> failedPaths = new ArrayList<>();
                for (File file : failedFiles) {
                    failedPaths.add(file.getAbsolutePath());
                }
                Intent failedIntent = new Intent(AppContextProvider.getContext(), HostActivity.class);
                failedIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                failedIntent.putExtra("dialog_type", 3);
                failedIntent.putExtra("paste_failed_source_path", failedPaths);
                failedIntent.putExtra("paste_failed_is_copy", false);
                failedIntent.putExtra("paste_failed_dest_path", cutPasteTask.getDestPath());
                AppContextProvider.getContext().startActivity(failedIntent);
            }
        }
    }

    @Override
    public void onFileMoved(File sourceFile) {
        // If the listener has been collected, the moved file is not reported and no error follows.
        PasteListener listener = callbackRef.get();
        if (listener != null) {
            listener.onFilePasted(sourceFile);
        }
    }
}
