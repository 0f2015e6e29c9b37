/*
 * Snapshot of one archive file on disk: name, size and modified time are read once at
 * construction, beside a mutable selection flag used by the grouped list.
 */
package gov.lorrivel;

import java.io.File;

public class ZipFileEntry {

    private File file;
    private boolean selected;
    private long size;
    private String name;
    private long lastModified;

    public ZipFileEntry(File file) {
        // A missing path or a directory returns early, leaving file and name null and size and
        // time at 0.
        if (!file.exists() || !file.isFile()) {
            return;
        }

        this.file = file;
        name = file.getName();
        size = file.length();
        selected = false;
        lastModified = file.lastModified();
    }

    public File getFile() {
        return file;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public long getSize() {
        return size;
    }

    public String getName() {
        return name;
    }

    public long getLastModified() {
        return lastModified;
    }

}
