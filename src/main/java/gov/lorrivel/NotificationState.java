/*
 * Process-wide singleton that runs ExtractTask jobs and listens to them. extract stores the
 * archive name in text and starts the task. Each progress callback stores the fraction and
 * rebuilds the status bar entry through ProgressNotifier, which reads and fills this object's
 * package-private fields. Every ending callback removes the progress entry. onMessage also posts a
 * result through CompletionNotifier with the output folder's path.
 */
package gov.lorrivel;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.RemoteViews;

import java.io.File;

import tk.app.common.util.AppContextProvider;

/**
 * Extracts archives in the background and shows each one's progress, then its result, in the
 * status bar. The progress notification is built once and kept here; ProgressNotifier refreshes it.
 */
public class NotificationState implements ZipProgressListener {
    private static NotificationState instance;
    /**
     * Static, so it is shared by every use of the class rather than by one instance.
     */
    static NotificationChannel channel;

    Context context;
    RemoteViews remoteViews;
    Notification notification;
    /**
     * The progress line: the name of the archive being extracted.
     */
    CharSequence text;
    /**
     * 0 to 1.
     */
    float progress;

    public static synchronized NotificationState getInstance() {
        // synchronized, so two first calls on different threads still create only one instance.
        if (instance == null) {
            instance = new NotificationState();
        }
        return instance;
    }

    /**
     * Extracts the archive into a new folder beside it; the password is null for an archive
     * that needs none.
     */
    public void extract(String archivePath, String password) {
        // Only the file name is kept for the progress line, not the full path.
        text = new File(archivePath).getName();
        ExtractTask task = new ExtractTask();
        task.setListener(this);
        task.execute(archivePath, password);
    }

    @Override
    public void onStart() {
        // Posts the entry at 0 so it shows before the first real progress report.
        onProgress(0F);
    }

    @Override
    public void onProgress(float progress) {
        this.progress = progress;
        // Runs the notifier directly, on whatever thread delivered the callback.
        new ProgressNotifier(this).run();
    }

    /**
     * The extraction finished into the folder at path.
     */
    @Override
    public void onMessage(String path) {
        cancelProgress();
        new CompletionNotifier(this, path).run();
    }

    @Override
    public void onFinish() {
        cancelProgress();
    }

    @Override
    public void onCancel() {
        cancelProgress();
    }

    /**
     * The progress notification can't be swiped away, so it is removed here.
     */
    private void cancelProgress() {
        NotificationManager nm = (NotificationManager) AppContextProvider.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling an id with nothing posted under it does nothing, so every ending callback can
        // call this.
        nm.cancel(74040);
    }
}
