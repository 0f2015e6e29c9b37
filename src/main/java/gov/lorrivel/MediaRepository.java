/*
 * Reads media and download files into CategoryMap groups for the file-category screens. Audio and
 * video come from MediaStore queries sorted by modification date: each cursor row becomes a
 * CacheItem, and consecutive rows on the same day share one group keyed by the formatted date.
 * Downloads come from a recursive walk of the public Download directory, with each file grouped
 * under a category name derived from its file type. Context, content resolver and download path
 * are fixed when the instance is created. scanFile asks the media scanner to re-index a moved or
 * renamed file.
 */
package gov.lorrivel;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import tk.app.common.util.AppContextProvider;

public class MediaRepository implements MediaSource {
    public static final ArrayMap<String, String> cache = new ArrayMap<>();

    /**
     * queryMediaItems compares these by reference to set item types, so callers must pass these
     * exact constants.
     */
    private static final Uri audioUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
    private static final Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

    /**
     * Column order matters: createItemFromCursor reads by index, and queryMediaItems sorts by
     * index 4, the date modified.
     */
    private static final String[] audioProjection = new String[] {
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.SIZE,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.DATE_MODIFIED,
            MediaStore.Audio.Media.MIME_TYPE,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.ARTIST
    };

    private static final String[] videoProjection = new String[] {
            MediaStore.Video.Media._ID,
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DATE_MODIFIED,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.ARTIST
    };

    /**
     * Captured once, when the repository is constructed.
     */
    private final Context context = AppContextProvider.getContext();
    private ContentResolver resolver = context.getContentResolver();
    private final String downloadPath = Environment
            .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            .getPath();

    /**
     * Maps a FileUtils type code to the group key used by getDownloadItems; for example, code 3
     * gives "Music", and any code outside 1 to 8 falls into "Other".
     */
    private String getCategoryName(String path) {
        String name;

        switch (FileUtils.getFileType(path)) {
            case 1:
                name = "Picture";
                break;
            case 2:
                name = "Video";
                break;
            case 3:
                name = "Music";
                break;
            case 4:
                name = "Application";
                break;
            case 5:
                name = "Txt";
                break;
            case 6:
                name = "Doc";
                break;
            case 7:
                name = "Pdf";
                break;
            case 8:
                name = "Zip";
                break;
            default:
                name = "Other";
                break;
        }

        return name;
    }

    /**
     * Builds an item from a row of either projection by column position: index 0, the row id,
     * lands in name, and index 1, the display name, in title.
     */
    protected CacheItem createItemFromCursor(Cursor cursor) {
        CacheItem item = new CacheItem();
        item.name = cursor.getString(0);
        item.title = cursor.getString(1);
        item.size = cursor.getLong(2);
        item.path = cursor.getString(3);
        // MediaStore keeps date modified in seconds, so multiplying by 1000 gives milliseconds,
        // matching File.lastModified used for downloads; for example, 1,000 s becomes 1,000,000
        // ms.
        item.dateModified = cursor.getLong(4) * 1000;
        item.mimeType = cursor.getString(5);
        item.duration = cursor.getLong(6);
        item.artist = cursor.getString(7);

        if (!TextUtils.isEmpty(item.path)) {
            File file = new File(item.path);
            // A row whose file is gone or is a directory yields null, which queryMediaItems skips;
            // rows with an empty path are kept without this check.
            if (!file.exists() || !file.isFile()) {
                return null;
            }

            if (TextUtils.isEmpty(item.title)) {
                item.title = "";

                if (!TextUtils.isEmpty(item.path)) {
                    // Falls back to the last path segment; for example, "/sdcard/Music/song.mp3"
                    // gives "song.mp3".
                    item.title = item.path.substring(item.path.lastIndexOf(File.separator) + 1);
                }
            }
        }

        return item;
    }

    /**
     * Returns an empty map when the Download directory is missing or not a directory. Otherwise
     * every file found, at any depth, is grouped by getCategoryName in the order the walk returned
     * it.
     */
    @Override
    public CategoryMap<String, CacheItem> getDownloadItems() {
        File downloadDir = new File(downloadPath);
        CategoryMap<String, CacheItem> store = new CategoryMap<>();
        CategoryMap<String, CacheItem> oStore = new CategoryMap<>();

        List<File> result = null;
        if (downloadDir != null && downloadDir.exists() && downloadDir.isDirectory()) {
            result = listFilesRecursive(downloadDir);
        }

        ArrayList<CacheItem> list = new ArrayList<>();
        if (result != null) {
            for (File file : result) {
                CacheItem item = createItemFromFile(file);
                Log.d("文件名字", file.getName());
                list.add(item);
            }
        } else {
            return store;
        }

        oStore = new CategoryMap<>();
        for (CacheItem item : list) {
            String categoryName = getCategoryName(item.path);
            ArrayList<CacheItem> elements = (ArrayList<CacheItem>) oStore.get(categoryName);
            if (elements == null) {
                elements = new ArrayList<>();
                oStore.put(categoryName, elements);
            }
            elements.add(item);
        }

        return oStore;
    }

    /**
     * The selection keeps rows with non-negative size, and ordering by projection[4] sorts rows by
     * date modified ascending, so same-day rows arrive together.
     */
    @SuppressLint("NewApi")
    protected CategoryMap<String, CacheItem> queryMediaItems(Uri uri, String[] projection) {
        CategoryMap<String, CacheItem> store;
        try (Cursor cursor = resolver.query(uri,
                projection,
                    MediaStore.Files.FileColumns.SIZE + " >= 0 ",
                null,
                projection[4])
        ) {
            // lastDate starts at 0, the epoch, so the first row is compared against that day.
            long lastDate = 0;
            store = new CategoryMap<>();

            // A null cursor gives an empty map; try-with-resources closes a non-null cursor on
            // every exit.
            if (cursor == null) return store;
            while (cursor.moveToNext()) {
                CacheItem item = createItemFromCursor(cursor);

                if (item != null) {
                    ArrayList<CacheItem> elements = null;
                    long currentDate = item.dateModified;

                    // Reference comparison: only the static audioUri and videoUri set a type, and
                    // any other Uri leaves the type unset.
                    if (uri == audioUri)
                        item.type = 3;
                    else if (uri == videoUri)
                        item.type = 2;

                    // Items are sorted by date; start a new group whenever the date changes
                    if (!DateFormatter.isSameDay(lastDate, currentDate)) {
                        String category = DateFormatter.format(new Date(item.dateModified));
                        elements = new ArrayList<>();
                        store.put(category, elements);
                        lastDate = currentDate;
                    } else {
                        // Same-day rows find the group just created under the same formatted key;
                        // for example, rows on days D, D, E yield group D with two items and group
                        // E with one.
                        elements = (ArrayList<CacheItem>) store.get(DateFormatter.format(new Date(item.dateModified)));
                    }
                    // If the lookup finds no group under the formatted key, the row is dropped.
                    if (elements != null)
                        elements.add(item);
                }
            }
        }
        return store;
    }

    /**
     * Depth-first walk that returns regular files only, never directories; a directory whose
     * listFiles returns null adds nothing. For example, a root holding a.txt and sub/b.txt yields
     * both files.
     */
    public List<File> listFilesRecursive(File rootDirectory) {
        List<File> result = new ArrayList<>();
        File[] children = rootDirectory.listFiles();
        if (children == null) {
            return result;
        }
        for (File f : children) {
            if (f.isDirectory()) {
                result.addAll(listFilesRecursive(f));
            } else {
                result.add(f);
            }
        }
        return result;
    }

    /**
     * The date here is File.lastModified, already in milliseconds, and the type comes from
     * FileUtils.getFileType, the same code getCategoryName maps.
     */
    public CacheItem createItemFromFile(File file) {
        CacheItem item = new CacheItem();
        item.path = file.getPath();
        item.title = file.getName();
        item.dateModified = file.lastModified();
        item.size = file.length();
        item.type = FileUtils.getFileType(item.path);

        return item;
    }

    /**
     * Scans only when the destination exists and is not a directory. Both the old and new paths go
     * to the media scanner so the media store can re-index both locations; MIME types and the
     * completion callback are left null.
     */
    @Override
    public void scanFile(String from, String to) {
        File target = new File(to);
        if (target.exists() && !target.isDirectory()) {
            MediaScannerConnection.scanFile(AppContextProvider.getAppContext(),
                    new String[] {from, to},
                    null, null);
        }
    }

    @Override
    public void delete(ArrayList<String> paths) {

    }

    /**
     * Video groups keyed by formatted day; the video Uri constant makes each item type 2.
     */
    public CategoryMap<String, CacheItem> getVideoItems() {
        return queryMediaItems(videoUri, videoProjection);
    }

    /**
     * Audio groups keyed by formatted day; the audio Uri constant makes each item type 3.
     */
    public CategoryMap<String, CacheItem> getAudioItems() {
        return queryMediaItems(audioUri, audioProjection);
    }
}
