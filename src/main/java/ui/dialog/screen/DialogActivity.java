/*
 * Shows the contents of an archive one folder at a time, with the archive path and password taken
 * from the intent and a controller doing the listing. The controller works on this activity's
 * state through the static accessors: the shared entries list the adapter displays, the running
 * ListEntriesTask, and the current folder. Taps on the list go to the controller. Back steps up
 * one folder until the root is reached. A progress dialog covers listing work, and cancelling it
 * goes to CancelListener.
 */
package ui.dialog.screen;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.mymedia.file.manager.R;

import java.util.ArrayList;
import java.util.List;

import gov.lorrivel.ArchiveViewerController;
import gov.lorrivel.BaseActivity;
import gov.lorrivel.CancelListener;
import gov.lorrivel.ListEntriesTask;
import gov.lorrivel.PathUtils;
import gov.lorrivel.SelectionTitleCallbacks;
import gov.lorrivel.ViewerCloseClickListener;
import gov.lorrivel.ZipPreviewAdapter;
import gov.lorrivel.ZipPreviewBean;

/**
 * The archive viewer: the entries of one folder of a zip or rar, folders opened by a tap.
 */
public class DialogActivity extends BaseActivity {

    static final String EXTRA_PATH = "archive_path";
    static final String EXTRA_PASSWORD = "archive_password";

    final ArchiveViewerController controller = new ArchiveViewerController(this);
    final List<ZipPreviewBean> entries = new ArrayList<ZipPreviewBean>();
    ZipPreviewAdapter adapter;
    ProgressDialog progressDialog;
    TextView titleText;
    ListEntriesTask task;
    String path;
    String password;
    /**
     * The folder inside the archive that is now shown. The empty string is the archive root, where
     * back leaves the screen.
     */
    String folder = "";

    /**
     * Callers pass the application context, so the screen starts in a task of its own.
     */
    public static void start(Context context, String path, String password) {
        Intent intent = new Intent(context, DialogActivity.class);
        intent.putExtra(EXTRA_PATH, path);
        intent.putExtra(EXTRA_PASSWORD, password);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static ArchiveViewerController getController(DialogActivity activity) {
        return activity.controller;
    }

    public static List<ZipPreviewBean> getEntries(DialogActivity activity) {
        return activity.entries;
    }

    public static ZipPreviewAdapter getAdapter(DialogActivity activity) {
        return activity.adapter;
    }

    public static ProgressDialog getProgressDialog(DialogActivity activity) {
        return activity.progressDialog;
    }

    public static TextView getTitleText(DialogActivity activity) {
        return activity.titleText;
    }

    public static ListEntriesTask getTask(DialogActivity activity) {
        return activity.task;
    }

    public static void setTask(DialogActivity activity, ListEntriesTask task) {
        activity.task = task;
    }

    public static String getPath(DialogActivity activity) {
        return activity.path;
    }

    public static String getPassword(DialogActivity activity) {
        return activity.password;
    }

    public static String getFolder(DialogActivity activity) {
        return activity.folder;
    }

    public static void setFolder(DialogActivity activity, String folder) {
        activity.folder = folder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.archive_viewer);
        path = getIntent().getStringExtra(EXTRA_PATH);
        password = getIntent().getStringExtra(EXTRA_PASSWORD);
        titleText = (TextView) findViewById(R.id.archive_title);
        findViewById(R.id.archive_close).setOnClickListener(new ViewerCloseClickListener(this));

        // The adapter is given the same list that getEntries exposes, so it shows whatever the
        // controller puts there.
        adapter = new ZipPreviewAdapter(entries);
        adapter.setChangeListener(new SelectionTitleCallbacks(this));
        ListView list = (ListView) findViewById(R.id.archive_entries);
        list.setAdapter(adapter);
        // Row taps go to the controller rather than to this activity.
        list.setOnItemClickListener(controller);

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getString(R.string.h8));
        // A tap outside leaves the dialog up; only a real cancel reaches CancelListener.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(new CancelListener(this));
        // Called last, so the adapter, title view and dialog are all set before the first listing
        // of the root.
        controller.open("");
    }

    @Override
    public void onBackPressed() {
        // At the root, back closes the screen. Inside a folder, it opens the folder's parent
        // instead.
        if (folder.isEmpty()) {
            super.onBackPressed();
        } else {
            controller.open(PathUtils.getParentPath(folder));
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed so a dialog that is still showing does not outlive the
        // activity's window.
        progressDialog.dismiss();
        super.onDestroy();
    }
}
