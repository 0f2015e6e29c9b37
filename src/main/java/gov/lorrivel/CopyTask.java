/*
 * A PasteTask built with its boolean set to false, whose four hooks each forward to one
 * CopyTaskListener method. The conflict, duplicate and failure calls pass the task itself so the
 * listener can act on it, while a copied file passes only its source. The listener must not be
 * null, or the first hook throws NullPointerException.
 */
package gov.lorrivel;

import java.io.File;
import java.util.ArrayList;

/**
 * Copies the files into the target folder on its own thread.
 */
public class CopyTask extends PasteTask {
    private final CopyTaskListener listener;

    public CopyTask(ArrayList<File> sources, String targetDir, CopyTaskListener listener) {
        super(sources, targetDir, false);
        this.listener = listener;
    }

    @Override
    void onFolderExists(File source, String targetPath) {
        listener.onSubFolderConflict(this, source, targetPath);
    }

    @Override
    void onDuplicate(File source, ArrayList<File> duplicates) {
        listener.onDuplicateFile(this, source, duplicates);
    }

    @Override
    void onFailed(Boolean cancelled, ArrayList<File> failed) {
        listener.onPasteFailed(this, cancelled, failed);
    }

    @Override
    void onPasted(File source) {
        listener.onFileCopied(source);
    }
}
