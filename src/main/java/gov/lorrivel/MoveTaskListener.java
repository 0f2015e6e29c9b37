/*
 * Each conflict callback hands over the task so the receiver can answer it. Failures come as one
 * list at the end.
 */
package gov.lorrivel;

import java.io.File;
import java.util.ArrayList;

/**
 * Events of a MoveTask, called on its thread. After a conflict the task waits for resume or cancel.
 */
public interface MoveTaskListener {
    void onSubFolderConflict(MoveTask task, File sourceFolder, String targetPath);

    void onDuplicateFile(MoveTask task, File sourceFile, ArrayList<File> duplicates);

    void onPasteFailed(MoveTask task, Boolean cancelled, ArrayList<File> failedFiles);

    void onFileMoved(File sourceFile);
}
