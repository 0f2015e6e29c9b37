package browser;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.mymedia.file.manager.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import gov.lorrivel.BaseActivity;
import gov.lorrivel.ChildClickListener;
import gov.lorrivel.DateFormatter;
import gov.lorrivel.FileBrowserHost;
import gov.lorrivel.GroupCollapseListener2;
import gov.lorrivel.RefreshCallbacks;
import gov.lorrivel.ScreenCallbacks;
import gov.lorrivel.ZipActionDialog;
import gov.lorrivel.ZipEntryGroup;
import gov.lorrivel.ZipFileEntry;
import gov.lorrivel.ZipGroupAdapter;
import tk.app.common.util.AppContextProvider;

/** The zip and rar files of the storage, newest first, one group a day; a tap offers look and extract. */
public class BrowserActivity extends BaseActivity {

    final Controller controller = new Controller();
    final List<ZipEntryGroup> groups = new ArrayList<ZipEntryGroup>();
    ZipGroupAdapter adapter;
    ExpandableListView list;
    ImageView selectAllIcon;
    FileBrowser bar;
    ScreenCallbacks callbacks;

    public static Controller getController(BrowserActivity activity) {
        return activity.controller;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.archive_list);
        callbacks = new ScreenCallbacks(this);
        findViewById(R.id.archive_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callbacks.onShow();
            }
        });
        selectAllIcon = (ImageView) findViewById(R.id.archive_select_all);
        selectAllIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callbacks.onCancel();
            }
        });

        adapter = new ZipGroupAdapter(groups);
        adapter.setChangeListener(new RefreshCallbacks(this));
        list = (ExpandableListView) findViewById(R.id.archive_groups);
        list.setAdapter(adapter);
        list.setOnGroupCollapseListener(new GroupCollapseListener2(this));
        list.setOnChildClickListener(new ChildClickListener(this));
        bar = (FileBrowser) findViewById(R.id.archive_bar);
        bar.setListener(new FileBrowserHost(this));
        controller.refresh();
    }

    @Override
    public void onBackPressed() {
        if (controller.getFiles().isEmpty()) {
            super.onBackPressed();
        } else {
            callbacks.onDismiss();
        }
    }

    /** The archives MediaStore knows, by their MIME types, as the storage page counts them. */
    List<ZipEntryGroup> loadGroups() {
        List<ZipFileEntry> files = new ArrayList<ZipFileEntry>();
        MimeTypeMap types = MimeTypeMap.getSingleton();
        Cursor cursor = getContentResolver().query(MediaStore.Files.getContentUri("external"),
                new String[]{MediaStore.Files.FileColumns.DATA},
                MediaStore.Files.FileColumns.MIME_TYPE + "=? or " + MediaStore.Files.FileColumns.MIME_TYPE + "=?",
                new String[]{types.getMimeTypeFromExtension("zip"), types.getMimeTypeFromExtension("rar")}, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    ZipFileEntry entry = new ZipFileEntry(new File(cursor.getString(0)));
                    if (entry.getFile() != null) {
                        files.add(entry);
                    }
                }
            } finally {
                cursor.close();
            }
        }
        Collections.sort(files, new Comparator<ZipFileEntry>() {
            @Override
            public int compare(ZipFileEntry a, ZipFileEntry b) {
                return Long.compare(b.getLastModified(), a.getLastModified());
            }
        });
        List<ZipEntryGroup> result = new ArrayList<ZipEntryGroup>();
        int start = 0;
        for (int i = 1; i <= files.size(); i++) {
            if (i == files.size() || !DateFormatter.isSameDay(files.get(start).getLastModified(), files.get(i).getLastModified())) {
                result.add(new ZipEntryGroup(new ArrayList<ZipFileEntry>(files.subList(start, i))));
                start = i;
            }
        }
        return result;
    }

    public class Controller {

        public ArrayList<File> getFiles() {
            ArrayList<File> selected = new ArrayList<File>();
            for (ZipEntryGroup group : groups) {
                for (ZipFileEntry entry : group.getFiles()) {
                    if (entry.isSelected()) {
                        selected.add(entry.getFile());
                    }
                }
            }
            return selected;
        }

        /** Lists the archives again, off the main thread. */
        public void refresh() {
            AppContextProvider.execute(new Runnable() {
                @Override
                public void run() {
                    final List<ZipEntryGroup> loaded = loadGroups();
                    AppContextProvider.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            groups.clear();
                            groups.addAll(loaded);
                            adapter.notifyDataSetChanged();
                            for (int i = 0; i < groups.size(); i++) {
                                list.expandGroup(i);
                            }
                            update();
                        }
                    });
                }
            });
        }

        public void clearSelection() {
            select(false);
        }

        /** The selection changed: the operations bar shows while anything is selected. */
        public void update() {
            int selected = getFiles().size();
            int all = 0;
            for (ZipEntryGroup group : groups) {
                all += group.getCount();
            }
            bar.setVisibility(selected > 0 ? View.VISIBLE : View.GONE);
            selectAllIcon.setImageResource(selected > 0 && selected == all ? R.drawable.ka : R.drawable.kc);
        }

        /** Select all, or clear the selection when everything is selected already. */
        public void handleCancel() {
            int all = 0;
            for (ZipEntryGroup group : groups) {
                all += group.getCount();
            }
            select(getFiles().size() < all);
        }

        public void handleDismiss() {
            select(false);
        }

        public void onChildClick(int groupPosition, int childPosition) {
            new ZipActionDialog(BrowserActivity.this, adapter.getChildEntry(groupPosition, childPosition)).show();
        }

        void select(boolean selected) {
            for (ZipEntryGroup group : groups) {
                for (ZipFileEntry entry : group.getFiles()) {
                    entry.setSelected(selected);
                }
            }
            adapter.notifyDataSetChanged();
            update();
        }
    }
}
