/*
 * Runs as a Thread. run first walks every source to collect the files that would overwrite
 * something, then pastes the sources in turn, posting a FileOperationEvent for each that succeeds,
 * and finally reports the failed list. When something already sits at the target, ask calls the
 * subclass hook and blocks on this object's monitor until another thread calls resume or cancel.
 * waiting, answer, sameForAll and cancelled are shared between those threads under that lock.
 */
package gov.lorrivel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * What CopyTask and MoveTask share: a thread pasting its own copy of the source list into the
 * target folder. A folder or file already at the target pauses it until resume or cancel.
 */
abstract class PasteTask extends Thread {
    private final ArrayList<File> sources;
    private final String targetDir;
    private final boolean move;
    private final ArrayList<File> failed = new ArrayList<>();
    private final ArrayList<File> duplicates = new ArrayList<>();
    private boolean waiting;
    private boolean cancelled;
    private boolean answer;
    private boolean overwrite;
    private boolean sameForAll;

    PasteTask(ArrayList<File> sources, String targetDir, boolean move) {
        // Copied, so the caller may change its list after the task starts.
        this.sources = new ArrayList<>(sources);
        this.targetDir = targetDir;
        this.move = move;
    }

    abstract void onFolderExists(File source, String targetPath);

    abstract void onDuplicate(File source, ArrayList<File> duplicates);

    abstract void onFailed(Boolean cancelled, ArrayList<File> failed);

    abstract void onPasted(File source);

    public String getDestPath() {
        return targetDir;
    }

    /**
     * Answers the question the task waits on: overwrite (or merge) or skip. forAll TRUE keeps the
     * answer for every later duplicate, FALSE asks again, null leaves that as it was.
     */
    public synchronized void resume(boolean overwrite, Boolean forAll) {
        answer = overwrite;
        if (forAll != null) {
            sameForAll = forAll;
        }
        waiting = false;
        notifyAll();
    }

    public synchronized void cancel() {
        cancelled = true;
        notifyAll();
    }

    @Override
    public void run() {
        // Collected before any paste, so the first duplicate question can show every clash.
        for (File source : sources) {
            findDuplicates(source, new File(targetDir, source.getName()));
        }
        for (File source : sources) {
            if (isCancelled()) {
                break;
            }
            if (paste(source, new File(targetDir, source.getName()))) {
                onPasted(source);
                EventBus.getDefault().post(new FileOperationEvent(move ? FileOperation.CUT : FileOperation.COPY, source, new File(targetDir, source.getName())));
            }
        }
        // A cancel with no failures reports nothing.
        if (!failed.isEmpty()) {
            onFailed(isCancelled(), failed);
        }
    }

    private void findDuplicates(File source, File target) {
        // Recurses only where both sides are folders, since those are merged; a file that meets a
        // folder is left to paste, which fails it.
        if (source.isDirectory() && target.isDirectory()) {
            File[] children = source.listFiles();
            if (children != null) {
                for (File child : children) {
                    findDuplicates(child, new File(target, child.getName()));
                }
            }
        } else if (source.isFile() && target.exists() && !target.equals(source)) {
            duplicates.add(source);
        }
    }

    /**
     * Pastes one entry; false when it was skipped, failed or the task was cancelled.
     */
    private boolean paste(File source, File target) {
        // Pasting an entry onto itself counts as done without touching it.
        if (target.equals(source)) {
            return true;
        }
        // Fails a folder pasted into its own subtree, e.g. /a/b into /a/b/c gives target /a/b/c/b;
        // the separator keeps /a/bc from matching /a/b. Also fails a file meeting a folder, or the
        // reverse.
        if (target.getAbsolutePath().startsWith(source.getAbsolutePath() + File.separator)
                || source.isDirectory() != target.isDirectory() && target.exists()) {
            failed.add(source);
            return false;
        }
        if (source.isDirectory()) {
            if (!target.exists()) {
                // A move tries a rename first; if that fails, the folder is copied child by child.
                if (move && source.renameTo(target)) {
                    return true;
                }
            } else if (!ask(true, source, target)) {
                return false;
            }
            target.mkdirs();
            // Starts false if the folder couldn't be made, so the source is kept. &= still pastes
            // the other children after one fails, and the loop stops when cancelled.
            boolean all = target.isDirectory();
            File[] children = source.listFiles();
            for (int i = 0; children != null && i < children.length && !isCancelled(); i++) {
                all &= paste(children[i], new File(target, children[i].getName()));
            }
            if (!all) {
                return false;
            }
            // A moved folder is deleted only after all its children succeeded; by then they are
            // gone, so it is empty.
            return !move || source.delete();
        }
        // The clash is skipped when the answer is no or the old file can't be deleted.
        if (target.exists() && (!ask(false, source, target) || !target.delete())) {
            return false;
        }
        if (move && source.renameTo(target)) {
            return true;
        }
        try {
            copy(source, target);
        } catch (IOException e) {
            // The partial target is removed and the source is kept.
            target.delete();
            failed.add(source);
            return false;
        }
        return !move || source.delete();
    }

    /**
     * Asks the listener about a folder or file already at the target and waits for its answer.
     */
    private boolean ask(boolean folder, File source, File target) {
        // Only file questions reuse the remembered answer; a folder clash is always asked.
        if (!folder && sameForAll) {
            return overwrite;
        }
        // waiting is set before the hook runs, so a resume that comes before wait() still clears
        // it and the loop never waits.
        synchronized (this) {
            waiting = true;
        }
        if (folder) {
            onFolderExists(source, target.getAbsolutePath());
        } else {
            onDuplicate(source, duplicates);
        }
        synchronized (this) {
            while (waiting && !cancelled) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    cancelled = true;
                }
            }
            // Only a file answer is remembered, so a folder's merge choice never answers later
            // files.
            if (!folder) {
                overwrite = answer;
            }
            // A cancel during the wait always means skip.
            return answer && !cancelled;
        }
    }

    private synchronized boolean isCancelled() {
        return cancelled;
    }

    private static void copy(File source, File target) throws IOException {
        InputStream in = new FileInputStream(source);
        try {
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[64 * 1024];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        // Gives the copy the source's modification time.
        target.setLastModified(source.lastModified());
    }
}
