/*
 * Rows live in an in-memory SQLite database made in onCreate, so each provider instance starts
 * from a fresh scan. query, delete and scan share that database under the instance lock. where
 * turns each URI into volume, media-type and id conditions placed ahead of the caller's selection.
 */
package gov.lorrivel;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the device's media index (the provider behind the "media" authority), for hosts
 * that have none, such as Robolectric. One SQLite table of the files on the emulated storage
 * (path, name, size, dates, MIME type) answers the MediaStore Files, Images, Video and Audio
 * URIs of both volumes with the caller's projection, selection and order. The external storage
 * is indexed when the provider starts; call("scan_file", path) indexes a path again (or drops it
 * when gone), as the scanner does; delete removes rows.
 */
public class MediaStoreProvider extends ContentProvider {

    private static final String[] TYPES = {"file", "images", "audio", "video"};

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, volume TEXT,"
                + " _data TEXT UNIQUE, _display_name TEXT, title TEXT, title_key TEXT, _size INTEGER,"
                + " date_added INTEGER, date_modified INTEGER, mime_type TEXT, media_type INTEGER,"
                + " bucket_display_name TEXT, duration INTEGER, artist TEXT)");
        scan(Environment.getExternalStorageDirectory());
        return true;
    }

    /** Selection and arguments for the volume, media type and row id the URI names. */
    private String where(Uri uri, String selection, List<String> args) {
        List<String> segments = uri.getPathSegments();
        StringBuilder where = new StringBuilder("volume=?");
        List<String> own = new ArrayList<>();
        own.add(segments.get(0));
        int type = segments.size() > 1 ? Arrays.asList(TYPES).indexOf(segments.get(1)) : -1;
        if (type > 0) {
            where.append(" AND media_type=?");
            own.add(String.valueOf(type));
        }
        String last = uri.getLastPathSegment();
        if (last != null && last.matches("\\d+")) {
            where.append(" AND _id=?");
            own.add(last);
        }
        if (selection != null && !selection.trim().isEmpty()) {
            where.append(" AND (").append(selection).append(')');
        }
        own.addAll(args);
        args.clear();
        args.addAll(own);
        return where.toString();
    }

    private static List<String> list(String[] args) {
        List<String> list = new ArrayList<>();
        if (args != null) {
            for (String arg : args) {
                list.add(arg);
            }
        }
        return list;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> args = list(selectionArgs);
        String where = where(uri, selection, args);
        Cursor cursor = db.query("files", projection, where, args.toArray(new String[0]), null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        List<String> args = list(selectionArgs);
        int rows = db.delete("files", where(uri, selection, args), args.toArray(new String[0]));
        if (rows > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return rows;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if ("scan_file".equals(method) && arg != null) {
            Bundle result = new Bundle();
            result.putParcelable("uri", scan(new File(arg)));
            for (String volume : new String[]{"external", "internal"}) {
                for (int type = 0; type < TYPES.length; type++) {
                    getContext().getContentResolver().notifyChange(collection(volume, type), null);
                }
            }
            return result;
        }
        return null;
    }

    /** Indexes a file, a folder's files, or drops the row of a path that is gone. */
    private synchronized Uri scan(File file) {
        String path = file.getAbsolutePath();
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            for (int i = 0; children != null && i < children.length; i++) {
                scan(children[i]);
            }
            return null;
        }
        if (!file.isFile()) {
            db.delete("files", "_data=?", new String[]{path});
            return null;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                dot >= 0 ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : "");
        int mediaType = mime == null ? 0 : mime.startsWith("image/") ? 1 : mime.startsWith("audio/") ? 2
                : mime.startsWith("video/") ? 3 : 0;
        String external = Environment.getExternalStorageDirectory().getAbsolutePath();
        String volume = path.startsWith(external + File.separator) ? "external" : "internal";
        String title = dot > 0 ? name.substring(0, dot) : name;
        ContentValues values = new ContentValues();
        values.put("volume", volume);
        values.put("_data", path);
        values.put("_display_name", name);
        values.put("title", title);
        values.put("title_key", title.toLowerCase(Locale.ROOT));
        values.put("_size", file.length());
        values.put("date_added", file.lastModified() / 1000);
        values.put("date_modified", file.lastModified() / 1000);
        values.put("mime_type", mime);
        values.put("media_type", mediaType);
        values.put("bucket_display_name", file.getParentFile().getName());
        values.put("duration", 0);
        long id;
        Cursor old = db.query("files", new String[]{"_id"}, "_data=?", new String[]{path}, null, null, null);
        try {
            if (old.moveToFirst()) {
                id = old.getLong(0);
                values.remove("date_added");
                db.update("files", values, "_id=?", new String[]{String.valueOf(id)});
            } else {
                id = db.insert("files", null, values);
            }
        } finally {
            old.close();
        }
        return ContentUris.withAppendedId(collection(volume, mediaType), id);
    }

    private static Uri collection(String volume, int mediaType) {
        return Uri.parse("content://media/" + volume + "/" + (mediaType == 0 ? "file" : TYPES[mediaType] + "/media"));
    }

    /**
     * Adds no row and returns null, whereas the platform's media provider inserts the row and
     * returns its URI.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
