/*
 * Turns the direct children of one folder into JunkFileInfo records, one per entry, without
 * descending into subfolders.
 */
package gov.lorrivel;

import java.io.File;
import java.util.ArrayList;

public class FileScanner {
    public static JunkFileInfo toFileInfo(File f) {
        JunkFileInfo file = null;
        if(f!=null) {
            file = new JunkFileInfo();

            file.label = f.getName();
            // The fields are filled by what the code puts in them, not by their names: label is
            // the bare file name and path is derived from it.
            file.path = PermissionUtils.fromFileName(file.label);
            // packageName holds the full path, ignored marks a directory, size is the byte length
            // and appName holds the formatted modification time.
            file.packageName = f.getPath();
            file.ignored = f.isDirectory();

            file.size = f.length();
            file.appName = DateFormatter.format(f.lastModified());
        }
        return file;
    }

    public static ArrayList<JunkFileInfo> listFiles(String rootPath) {
        ArrayList<JunkFileInfo> files = new ArrayList<JunkFileInfo>();
        File root = null;
        try {
            // A null rootPath makes the File constructor throw; the catch leaves root null, so the
            // method returns an empty list.
            root = new File(rootPath);
        } catch (Exception e) {
        }
        if (root != null && root.exists() && root.isDirectory()) {
            File[] fileList = root.listFiles();
            // listFiles returns null when the folder can't be read, which also yields an empty
            // list.
            if (fileList != null) {
                for (File f : fileList) {
                    // f is never null here, so every entry adds a record; for example, a folder
                    // with 2 files and 1 subfolder gives 3 records.
                    JunkFileInfo file = toFileInfo(f);
                    files.add(file);
                }
            }
        }
        return files;
    }
}
