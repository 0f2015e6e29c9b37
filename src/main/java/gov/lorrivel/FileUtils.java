/*
 * Static file helpers shared across the app. Each sort order exists once as an ascending
 * comparator, and its descending twin wraps it in ReverseFileComparator; the SORT_ names point at
 * those same objects. Types, sizes and counts are computed from names and the file system on every
 * call, with nothing cached. Storage roots come from the primary external storage plus the app's
 * per-volume folders trimmed back to each volume root, and opening a file goes through a
 * FileProvider content Uri.
 */
package gov.lorrivel;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Locale;

import tk.app.common.util.AppContextProvider;

/**
 * File helpers: the shared sort comparators and list filters, the storage roots, file types,
 * sizes, folder operations and the intent that opens a file in another app.
 */
public class FileUtils {

    public static final Comparator<File> NAME_ASC = new FileNameComparator();
    /**
     * Each descending order is its ascending comparator reversed, so changing an ascending class
     * changes both directions.
     */
    public static final Comparator<File> NAME_DESC = reverse(NAME_ASC);
    public static final Comparator<File> TYPE_ASC = new FileTypeComparator();
    public static final Comparator<File> TYPE_DESC = reverse(TYPE_ASC);
    public static final Comparator<File> SIZE_ASC = new FileSizeComparator();
    public static final Comparator<File> SIZE_DESC = reverse(SIZE_ASC);
    public static final Comparator<File> DATE_ASC = new FileDateComparator();
    public static final Comparator<File> DATE_DESC = reverse(DATE_ASC);

    /**
     * These are aliases, not copies: SORT_NAME_ASC is the same object as NAME_ASC.
     */
    public static final Comparator<File> SORT_NAME_ASC = NAME_ASC;
    public static final Comparator<File> SORT_NAME_DESC = NAME_DESC;
    public static final Comparator<File> SORT_TYPE_ASC = TYPE_ASC;
    public static final Comparator<File> SORT_TYPE_DESC = TYPE_DESC;
    public static final Comparator<File> SORT_SIZE_ASC = SIZE_ASC;
    public static final Comparator<File> SORT_SIZE_DESC = SIZE_DESC;
    public static final Comparator<File> SORT_TIME_ASC = DATE_ASC;
    public static final Comparator<File> SORT_TIME_DESC = DATE_DESC;

    public static final FileFilter ALL_DIRECTORIES_FILTER = new AllDirectoriesFilter();
    public static final FileFilter VISIBLE_DIRECTORIES_FILTER = new VisibleDirectoriesFilter();
    public static final FileFilter ALL_FILES_FILTER = new AllFilesFilter();
    public static final FileFilter VISIBLE_FILES_FILTER = new VisibleFilesFilter();

    private static Comparator<File> reverse(Comparator<File> order) {
        return new ReverseFileComparator(order);
    }

    /**
     * Returns the text after the last dot, lowercased with Locale.ROOT so the result does not
     * change with the device language. "Photo.JPG" gives "jpg", "a.tar.gz" gives "gz", ".nomedia"
     * gives "nomedia", and a name with no dot gives "". The callers here pass a bare name, so a
     * dot in a folder name is not picked up.
     */
    static String extension(String name) {
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
    }

    /**
     * The internal storage first, then each removable volume; existing folders only.
     */
    public static String[] getStoragePaths(Context context) {
        ArrayList<String> paths = new ArrayList<>();
        File internal = Environment.getExternalStorageDirectory();
        if (internal != null && internal.isDirectory()) {
            paths.add(internal.getAbsolutePath());
        }
        // Entry 0 is the primary volume, which the internal path already covers, so the loop
        // starts at 1. Entries for volumes that are not available come back null and are skipped.
        File[] appDirs = context.getExternalFilesDirs(null);
        for (int i = 1; appDirs != null && i < appDirs.length; i++) {
            if (appDirs[i] == null) {
                continue;
            }
            String path = appDirs[i].getAbsolutePath();
            // The app folder sits under its volume root, so cutting at /Android/data/ gives the
            // root: /storage/X/Android/data/app/files becomes /storage/X. The cut > 0 test keeps
            // the whole path when the marker is missing (-1).
            int cut = path.indexOf("/Android/data/");
            File root = new File(cut > 0 ? path.substring(0, cut) : path);
            // Only existing folders are added, and no path twice; contains compares exact strings.
            if (root.isDirectory() && !paths.contains(root.getAbsolutePath())) {
                paths.add(root.getAbsolutePath());
            }
        }
        return paths.toArray(new String[0]);
    }

    public static String[] getStoragePaths() {
        return getStoragePaths(AppContextProvider.getContext());
    }

    public static String[] getStorageVolumes(Context context) {
        return getStoragePaths(context);
    }

    /**
     * True for the internal storage itself or a path inside it.
     */
    public static boolean isInternalStorage(Context context, String path) {
        File internal = Environment.getExternalStorageDirectory();
        if (TextUtils.isEmpty(path) || internal == null) {
            return false;
        }
        String root = internal.getAbsolutePath();
        // The separator is appended before the prefix test so that a sibling such as
        // /storage/emulated/01 is not taken as inside /storage/emulated/0.
        return path.equals(root) || path.startsWith(root + File.separator);
    }

    /**
     * 0 other, 1 picture, 2 video, 3 music, 4 apk, 5 txt, 6 document, 7 pdf, 8 archive.
     */
    public static int getFileType(String path) {
        if (path == null) {
            return 0;
        }
        // Matches on the lowercased extension of the name only, so "/a/PHOTO.JPG" gives 1, and a
        // name with no extension or an unknown one gives 0.
        switch (extension(new File(path).getName())) {
            case "jpg": case "jpeg": case "png": case "gif": case "bmp": case "webp":
                return 1;
            case "mp4": case "3gp": case "mkv": case "avi": case "mov": case "wmv": case "flv":
                return 2;
            case "mp3": case "wav": case "aac": case "ogg": case "flac": case "m4a": case "amr": case "wma":
                return 3;
            case "apk":
                return 4;
            case "txt":
                return 5;
            case "doc": case "docx": case "xls": case "xlsx": case "ppt": case "pptx":
                return 6;
            case "pdf":
                return 7;
            case "zip": case "rar": case "7z":
                return 8;
            default:
                return 0;
        }
    }

    public static long getFileSize(File file) {
        return file.length();
    }

    /**
     * The size of a file, or of everything inside a folder.
     */
    public static long getSize(File file) {
        // Files, and paths that do not exist, return length() directly, which is 0 when missing; a
        // folder sums its children recursively.
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null for an unreadable folder, which then counts as 0 bytes.
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    /**
     * {folders, files} counted through the whole tree below the folder.
     */
    public static int[] countContents(File folder) {
        // counts[0] holds folders and counts[1] holds files, and each subfolder adds itself plus
        // the folders inside it. A top folder holding one file and folder a, where a holds folder
        // b and two files, gives {1, 2} for a and {2, 3} for the top.
        int[] counts = new int[2];
        File[] children = folder.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    int[] inner = countContents(child);
                    counts[0] += 1 + inner[0];
                    counts[1] += inner[1];
                } else {
                    counts[1]++;
                }
            }
        }
        return counts;
    }

    public static int[] getPathStats(File folder) {
        return countContents(folder);
    }

    public static boolean createFolder(String path) {
        // mkdirs also creates missing parents, and returns false when the folder already exists or
        // cannot be made.
        return new File(path).mkdirs();
    }

    public static void deleteFiles(ArrayList<File> files) {
        for (File file : files) {
            // Each file goes through PermissionUtils by absolute path; the list itself is not
            // changed here.
            PermissionUtils.deleteFile(file.getAbsolutePath());
        }
    }

    public static boolean deleteFile(String path) {
        return PermissionUtils.deleteFile(path);
    }

    /**
     * Free space at the target less what the files need: zero or less means it won't fit.
     */
    public static long getSpaceAfterCopy(ArrayList<File> files, String targetDir) {
        // Folders count recursively through getSize. With 500 MB free and files of 200 MB and 350
        // MB, the result is -50 MB, so the files will not fit.
        long needed = 0;
        for (File file : files) {
            needed += getSize(file);
        }
        return StorageUtils.getFreeSpace(targetDir) - needed;
    }

    /**
     * A view intent with a content Uri for the file, or null when the file is gone.
     */
    public static Intent getOpenIntent(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        Context context = AppContextProvider.getContext();
        // getUriForFile needs a provider declared with this authority (package name plus
        // ".fileprovider") whose configured paths cover the file; otherwise the call throws.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension(file.getName()));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mime != null ? mime : "*/*");
        // The read grant lets the receiving app open the content Uri, and NEW_TASK allows the
        // intent to be started from a non-activity context.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static void openFile(Activity activity, File file) {
        Intent intent = getOpenIntent(file.getAbsolutePath());
        // A missing file gives a null intent, so both a gone file and a null activity end here
        // without starting anything.
        if (activity == null || intent == null) {
            return;
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No installed app handles this type; the failure is only logged and nothing is shown
            // to the user.
            CleanLogger.log("FileUtils", "no app opens " + file);
        }
    }
}
