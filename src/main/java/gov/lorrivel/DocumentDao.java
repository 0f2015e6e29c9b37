/*
 * Keeps a SQLite index of documents found by extension, one row per path, in a helper shared
 * through a lazily created singleton. queryByExtension walks every storage root, then does all its
 * writes in one transaction. It refreshes size and modified time on rows already known, inserts
 * new files and removes rows of that extension whose file was not found, then reads the rows back.
 * Rescans touch only size and modified, so a name or meta value written through update, updateMeta
 * or save stays until the file disappears.
 */
package gov.lorrivel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import model.DocumentRecord;
import tk.app.common.util.AppContextProvider;

/**
 * Finds documents on the storage by extension and keeps them in "documents.db", with the name
 * and meta value set for each, which later scans leave in place.
 */
public class DocumentDao extends SQLiteOpenHelper {

    private static final String TABLE = "documents";
    private static final String SCHEMA = "CREATE TABLE documents (path TEXT PRIMARY KEY, name TEXT, "
            + "ext TEXT, size INTEGER, modified INTEGER, meta TEXT)";
    /**
     * The order matters because query reads by index: 0 path, 1 name, 2 size, 3 modified (stored
     * into sortKey), 4 meta. The ext column is filtered on but never read back.
     */
    private static final String[] COLUMNS = {"path", "name", "size", "modified", "meta"};

    private static DocumentDao instance;

    private DocumentDao(Context context) {
        super(context, "documents.db", null, 1);
    }

    /**
     * Synchronized so that two first calls cannot each build a helper; the context comes from
     * AppContextProvider.
     */
    public static synchronized DocumentDao getInstance() {
        if (instance == null) {
            instance = new DocumentDao(AppContextProvider.getContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SCHEMA);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Scans the storage for files ending in "." + extension, keeps them, and returns them.
     */
    public synchronized List<DocumentRecord> queryByExtension(String extension) {
        List<File> found = new ArrayList<>();
        // The suffix is compared with the lowercased file name, so the extension must be lower
        // case: with "pdf", "Report.PDF" matches, but "PDF" would match nothing.
        for (String root : FileUtils.getStoragePaths()) {
            find(new File(root), "." + extension, found);
        }
        HashSet<String> paths = new HashSet<>();
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (File file : found) {
                paths.add(file.getPath());
                ContentValues values = new ContentValues();
                values.put("size", file.length());
                values.put("modified", file.lastModified());
                // Update runs first, and insert only when no row changed. An existing row
                // therefore keeps its name and meta and only has size and modified refreshed,
                // while a new file's row starts with its file name and a null meta.
                if (db.update(TABLE, values, "path = ?", new String[]{file.getPath()}) == 0) {
                    values.put("path", file.getPath());
                    values.put("name", file.getName());
                    values.put("ext", extension);
                    db.insert(TABLE, null, values);
                }
            }
            // Rows of this extension whose path the scan did not find are removed. This runs
            // inside the same transaction, so an exception part way skips setTransactionSuccessful
            // and endTransaction rolls back the whole sync.
            for (DocumentRecord kept : query("ext = ?", extension)) {
                if (!paths.contains(kept.path)) {
                    delete(kept.path);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // Read after the transaction ends, so the result matches what was committed.
        return query("ext = ?", extension);
    }

    private void find(File dir, String suffix, List<File> found) {
        // listFiles returns null for a plain file or an unreadable folder, which then adds
        // nothing. Folders recurse and are never matched themselves.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                find(child, suffix, found);
            } else if (child.getName().toLowerCase(Locale.ROOT).endsWith(suffix)) {
                found.add(child);
            }
        }
    }

    private List<DocumentRecord> query(String selection, String arg) {
        List<DocumentRecord> list = new ArrayList<>();
        // The selection is bound through a ? argument, so the value is never parsed as SQL; no
        // ordering is requested.
        Cursor cursor = getReadableDatabase().query(TABLE, COLUMNS, selection, new String[]{arg}, null, null, null);
        try {
            while (cursor.moveToNext()) {
                DocumentRecord doc = new DocumentRecord();
                doc.path = cursor.getString(0);
                doc.name = cursor.getString(1);
                doc.size = cursor.getLong(2);
                doc.sortKey = cursor.getLong(3);
                doc.meta = cursor.getString(4);
                list.add(doc);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public void delete(String path) {
        getWritableDatabase().delete(TABLE, "path = ?", new String[]{path});
    }

    public DocumentRecord findByPath(String path) {
        List<DocumentRecord> list = query("path = ?", path);
        // Path is the primary key, so there is at most one row; no row gives null.
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Writes only name and meta, so a path with no row changes nothing, unlike save, which
     * inserts.
     */
    public void update(DocumentRecord doc) {
        ContentValues values = new ContentValues();
        values.put("name", doc.name);
        values.put("meta", doc.meta);
        getWritableDatabase().update(TABLE, values, "path = ?", new String[]{doc.path});
    }

    public void updateMeta(String path, String value) {
        ContentValues values = new ContentValues();
        values.put("meta", value);
        getWritableDatabase().update(TABLE, values, "path = ?", new String[]{path});
    }

    /**
     * Keeps the file at path under the given name.
     */
    public void save(String name, String path) {
        // A missing file stores size and modified as 0, since File.length and lastModified return
        // 0 for it.
        File file = new File(path);
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("size", file.length());
        values.put("modified", file.lastModified());
        if (getWritableDatabase().update(TABLE, values, "path = ?", new String[]{path}) == 0) {
            values.put("path", path);
            // The ext value is the text after the last dot, lowercased: "/x/Notes.TXT" gives
            // "txt", which matches the ext filter of queryByExtension("txt"). A path without a dot
            // stores the whole path, lowercased.
            values.put("ext", path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT));
            getWritableDatabase().insert(TABLE, null, values);
        }
    }
}
