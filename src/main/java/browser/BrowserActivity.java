/*
 * Lists the archives MediaStore reports as day groups in an expandable list, with a selection bar
 * at the bottom. onCreate wires up the views and then calls controller.refresh.
 * ArchiveGroupsLoadRunnable reaches loadGroups through the static loadGroups, and loadGroups
 * queries, sorts and groups the files. The other static getters give the outside listeners and the
 * controller access to the fields. While the controller holds files, back clears the selection,
 * and it only leaves the screen when nothing is selected.
 */
package browser;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.mymedia.file.manager.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import gov.lorrivel.ArchiveGroupCollapseListener;
import gov.lorrivel.ArchiveListController;
import gov.lorrivel.BaseActivity;
import gov.lorrivel.ChildClickListener;
import gov.lorrivel.DateFormatter;
import gov.lorrivel.FileBrowserHost;
import gov.lorrivel.RefreshCallbacks;
import gov.lorrivel.ScreenCallbacks;
import gov.lorrivel.ZipEntryGroup;
import gov.lorrivel.ZipFileEntry;
import gov.lorrivel.ZipGroupAdapter;

/**
 * The zip and rar files of the storage, newest first, one group a day; a tap offers look and
 * extract.
 */
public class BrowserActivity extends BaseActivity {

    final ArchiveListController controller = new ArchiveListController(this);
    final List<ZipEntryGroup> groups = new ArrayList<ZipEntryGroup>();
    ZipGroupAdapter adapter;
    ExpandableListView list;
    ImageView selectAllIcon;
    FileBrowser bar;
    ScreenCallbacks callbacks;

    public static ArchiveListController getController(BrowserActivity activity) {
        return activity.controller;
    }

    public static List<ZipEntryGroup> getGroups(BrowserActivity activity) {
        return activity.groups;
    }

    public static ZipGroupAdapter getAdapter(BrowserActivity activity) {
        return activity.adapter;
    }

    public static ExpandableListView getList(BrowserActivity activity) {
        return activity.list;
    }

    public static ImageView getSelectAllIcon(BrowserActivity activity) {
        return activity.selectAllIcon;
    }

    public static FileBrowser getBar(BrowserActivity activity) {
        return activity.bar;
    }

    public static List<ZipEntryGroup> loadGroups(BrowserActivity activity) {
        return activity.loadGroups();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.archive_list);
        // Created before any tap can happen, because both click listeners read it only when
        // clicked.
        callbacks = new ScreenCallbacks(this);
        findViewById(R.id.archive_back).setOnClickListener(new ArchiveBackClickListener(this));
        selectAllIcon = (ImageView) findViewById(R.id.archive_select_all);
        selectAllIcon.setOnClickListener(new ArchiveSelectAllClickListener(this));

        adapter = new ZipGroupAdapter(groups);
        adapter.setChangeListener(new RefreshCallbacks(this));
        list = (ExpandableListView) findViewById(R.id.archive_groups);
        list.setAdapter(adapter);
        list.setOnGroupCollapseListener(new ArchiveGroupCollapseListener());
        list.setOnChildClickListener(new ChildClickListener(this));
        bar = (FileBrowser) findViewById(R.id.archive_bar);
        bar.setListener(new FileBrowserHost(this));
        // Called last, after every field that the static getters hand out has been assigned.
        controller.refresh();
    }

    @Override
    public void onBackPressed() {
        if (controller.getFiles().isEmpty()) {
            super.onBackPressed();
        } else {
            callbacks.onClearSelection();
        }
    }

    /**
     * The archives MediaStore knows, by their MIME types, as the storage page counts them.
     */
    List<ZipEntryGroup> loadGroups() {
        List<ZipFileEntry> files = new ArrayList<ZipFileEntry>();
        MimeTypeMap types = MimeTypeMap.getSingleton();
        // Matches rows whose MIME type equals the one MimeTypeMap gives for zip or for rar, and
        // reads only the path column.
        Cursor cursor = getContentResolver().query(MediaStore.Files.getContentUri("external"),
                new String[]{MediaStore.Files.FileColumns.DATA},
                MediaStore.Files.FileColumns.MIME_TYPE + "=? or " + MediaStore.Files.FileColumns.MIME_TYPE + "=?",
                new String[]{types.getMimeTypeFromExtension("zip"), types.getMimeTypeFromExtension("rar")}, null);
        // query may return null; the list then stays empty and the grouping below yields no
        // groups.
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    ZipFileEntry entry = new ZipFileEntry(new File(cursor.getString(0)));
                    if (entry.getFile() != null) {
                        files.add(entry);
                    }
                }
            } finally {
                // Placed in finally so the cursor is closed even if building an entry throws.
                cursor.close();
            }
        }
        // Sorting first puts archives from the same day next to each other, which the single pass
        // below relies on.
        Collections.sort(files, new ArchiveNewestFirstComparator());
        List<ZipEntryGroup> result = new ArrayList<ZipEntryGroup>();
        int start = 0;
        // i runs one past the end so the last run is also closed. Example: for days D, D, E this
        // adds [0,2) at i=2 and [2,3) at i=3. An empty list adds no group.
        for (int i = 1; i <= files.size(); i++) {
            if (i == files.size() || !DateFormatter.isSameDay(files.get(start).getLastModified(), files.get(i).getLastModified())) {
                // Copies the sublist, so each group owns a list that does not depend on files.
                result.add(new ZipEntryGroup(new ArrayList<ZipFileEntry>(files.subList(start, i))));
                start = i;
            }
        }
        return result;
    }
}
