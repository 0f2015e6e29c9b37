/*
 * Lets the user browse folders inside one archive on a DialogActivity. open stores the folder and
 * starts a fresh ListEntriesTask with the archive path, folder and password, and this controller
 * is its listener. The callbacks show and dismiss the progress dialog. onLoaded either fills the
 * entry list or shows an info dialog for an unreadable archive. Tapping a directory calls open
 * again, and the title switches between the selected count and the current path.
 */
package gov.lorrivel;

import android.view.View;
import android.widget.AdapterView;

import com.mymedia.file.manager.R;

import java.io.File;
import java.util.List;

import ui.dialog.screen.DialogActivity;

public class ArchiveViewerController
        implements ZipListListener, AdapterView.OnItemClickListener {
    final DialogActivity activity;

    public ArchiveViewerController(DialogActivity parent) {
        activity = parent;

    }

    public void open(String folder) {
        DialogActivity.setFolder(activity, folder);
        DialogActivity.setTask(activity, new ListEntriesTask());
        DialogActivity.getTask(activity).setListener(this);
        // Each call builds a new task and replaces the stored one, so later calls such as
        // onDialogCancel act on the newest task only.
        DialogActivity.getTask(activity).execute(DialogActivity.getPath(activity), folder, DialogActivity.getPassword(activity));
    }

    /**
     * The progress dialog was cancelled: stop listing and close.
     */
    public void onDialogCancel() {
        // Cancels only the task most recently stored by open.
        DialogActivity.getTask(activity).cancel(true);
        activity.finish();
    }

    /**
     * The selection changed: the title shows how many entries are selected.
     */
    public void updateTitle() {
        int selected = 0;
        for (ZipPreviewBean entry : DialogActivity.getEntries(activity)) {
            selected += entry.isSelected() ? 1 : 0;
        }
        String folder = DialogActivity.getFolder(activity);
        // folder must be non-null, as open sets it. Example with nothing selected: archive
        // /sdcard/a.zip in folder docs shows a.zip/docs, and at the root, with an empty folder,
        // just a.zip.
        DialogActivity.getTitleText(activity).setText(selected > 0 ? activity.getString(R.string.archive_selected, selected)
                : new File(DialogActivity.getPath(activity)).getName() + (folder.isEmpty() ? "" : "/" + folder));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ZipPreviewBean entry = DialogActivity.getAdapter(activity).getEntry(position);
        // Taps on files do nothing; a directory becomes the new folder through its full path.
        if (entry.isDirectory()) {
            open(entry.getFullPath());
        }
    }

    @Override
    public void onStart() {
        DialogActivity.getProgressDialog(activity).show();
    }

    @Override
    public void onError(int errorType) {
    }

    @Override
    public void onFinish() {
        DialogActivity.getProgressDialog(activity).dismiss();
    }

    /**
     * A null list: the archive can't be read (damaged, or a wrong password).
     */
    @Override
    public void onLoaded(List<ZipPreviewBean> loaded) {
        DialogActivity.getProgressDialog(activity).dismiss();
        if (loaded == null) {
            ZipInfoDialog dialog = new ZipInfoDialog(activity, new File(DialogActivity.getPath(activity)).getName());
            dialog.setSizeVisible(false);
            // What happens when the dialog closes is left to UnreadableArchiveDismissListener,
            // which gets this controller.
            dialog.setOnDismissListener(new UnreadableArchiveDismissListener(this));
            dialog.show();
            return;
        }
        // The activity's entry list is replaced in place and the adapter notified, then the title
        // is recomputed from the new entries.
        DialogActivity.getEntries(activity).clear();
        DialogActivity.getEntries(activity).addAll(loaded);
        DialogActivity.getAdapter(activity).notifyDataSetChanged();
        updateTitle();
    }
}
