package ui.dialog.screen;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.mymedia.file.manager.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import gov.lorrivel.BaseActivity;
import gov.lorrivel.CancelListener;
import gov.lorrivel.FinishClickListener2;
import gov.lorrivel.ListEntriesTask;
import gov.lorrivel.PathUtils;
import gov.lorrivel.ReloadCallbacks;
import gov.lorrivel.ZipInfoDialog;
import gov.lorrivel.ZipListListener;
import gov.lorrivel.ZipPreviewAdapter;
import gov.lorrivel.ZipPreviewBean;

/** The archive viewer: the entries of one folder of a zip or rar, folders opened by a tap. */
public class DialogActivity extends BaseActivity {

    static final String EXTRA_PATH = "archive_path";
    static final String EXTRA_PASSWORD = "archive_password";

    final Controller controller = new Controller();
    final List<ZipPreviewBean> entries = new ArrayList<ZipPreviewBean>();
    ZipPreviewAdapter adapter;
    ProgressDialog progressDialog;
    TextView titleText;
    ListEntriesTask task;
    String path;
    String password;
    String folder = "";

    /** Callers pass the application context, so the screen starts in a task of its own. */
    public static void start(Context context, String path, String password) {
        Intent intent = new Intent(context, DialogActivity.class);
        intent.putExtra(EXTRA_PATH, path);
        intent.putExtra(EXTRA_PASSWORD, password);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static Controller getController(DialogActivity activity) {
        return activity.controller;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.archive_viewer);
        path = getIntent().getStringExtra(EXTRA_PATH);
        password = getIntent().getStringExtra(EXTRA_PASSWORD);
        titleText = (TextView) findViewById(R.id.archive_title);
        findViewById(R.id.archive_close).setOnClickListener(new FinishClickListener2(this));

        adapter = new ZipPreviewAdapter(entries);
        adapter.setChangeListener(new ReloadCallbacks(this));
        ListView list = (ListView) findViewById(R.id.archive_entries);
        list.setAdapter(adapter);
        list.setOnItemClickListener(controller);

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getString(R.string.h8));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(new CancelListener(this));
        controller.open("");
    }

    @Override
    public void onBackPressed() {
        if (folder.isEmpty()) {
            super.onBackPressed();
        } else {
            controller.open(PathUtils.getParentPath(folder));
        }
    }

    @Override
    protected void onDestroy() {
        progressDialog.dismiss();
        super.onDestroy();
    }

    public class Controller implements ZipListListener, AdapterView.OnItemClickListener {

        void open(String folder) {
            DialogActivity.this.folder = folder;
            task = new ListEntriesTask();
            task.setListener(this);
            task.execute(path, folder, password);
        }

        /** The progress dialog was cancelled: stop listing and close. */
        public void onDialogCancel() {
            task.cancel(true);
            finish();
        }

        /** The selection changed: the title shows how many entries are selected. */
        public void handleCancel() {
            int selected = 0;
            for (ZipPreviewBean entry : entries) {
                selected += entry.isSelected() ? 1 : 0;
            }
            titleText.setText(selected > 0 ? getString(R.string.archive_selected, selected)
                    : new File(path).getName() + (folder.isEmpty() ? "" : "/" + folder));
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ZipPreviewBean entry = adapter.getEntry(position);
            if (entry.isDirectory()) {
                open(entry.getFullPath());
            }
        }

        @Override
        public void onStart() {
            progressDialog.show();
        }

        @Override
        public void onError(int errorType) {
        }

        @Override
        public void onFinish() {
            progressDialog.dismiss();
        }

        /** A null list: the archive can't be read (damaged, or a wrong password). */
        @Override
        public void onLoaded(List<ZipPreviewBean> loaded) {
            progressDialog.dismiss();
            if (loaded == null) {
                ZipInfoDialog dialog = new ZipInfoDialog(DialogActivity.this, new File(path).getName());
                dialog.setSizeVisible(false);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface d) {
                        finish();
                    }
                });
                dialog.show();
                return;
            }
            entries.clear();
            entries.addAll(loaded);
            adapter.notifyDataSetChanged();
            handleCancel();
        }
    }
}
