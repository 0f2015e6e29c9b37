/*
 * PasteTask in move mode that forwards each of its hooks to a MoveTaskListener.
 */
package gov.lorrivel;

import java.io.File;
import java.util.ArrayList;

/**
 * Moves the files into the target folder on its own thread: a rename where it can, else a copy
 * and a delete.
 */
public class MoveTask extends PasteTask {
    private final MoveTaskListener listener;

    public MoveTask(ArrayList<File> sources, String targetDir, MoveTaskListener listener) {
        super(sources, targetDir, true);
        this.listener = listener;
    }

    @Override
    void onFolderExists(File source, String targetPath) {
        // The task itself is passed so the listener can answer with resume or cancel; this thread
        // blocks until it does.
        listener.onSubFolderConflict(this, source, targetPath);
    }

    @Override
    void onDuplicate(File source, ArrayList<File> duplicates) {
        listener.onDuplicateFile(this, source, duplicates);
    }

    @Override
    void onFailed(Boolean cancelled, ArrayList<File> failed) {
        // Reached only once, after every entry was tried, and only when some entry failed.
        listener.onPasteFailed(this, cancelled, failed);
    }

    @Override
    void onPasted(File source) {
        // Called for each top-level entry moved, before its FileOperationEvent is posted.
        listener.onFileMoved(source);
    }
}
