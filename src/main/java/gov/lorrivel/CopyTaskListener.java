/*
 * Every method except onFileCopied also receives the task. The cancelled flag is a boxed Boolean,
 * so it can hold null.
 */
package gov.lorrivel;

import java.io.File;
import java.util.ArrayList;

/**
 * Events of a CopyTask, called on its thread. After a conflict the task waits for resume or cancel.
 */
public interface CopyTaskListener {
    void onSubFolderConflict(CopyTask task, File sourceFolder, String targetPath);

    void onDuplicateFile(CopyTask task, File sourceFile, ArrayList<File> duplicates);

    void onPasteFailed(CopyTask task, Boolean cancelled, ArrayList<File> failedFiles);

    void onFileCopied(File sourceFile);
}
