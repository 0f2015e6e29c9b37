/*
 * A file group item whose category comes from the caller. It records a path, name, version, size,
 * backup and install flags and a file flag that starts as NORMAL. Its title is the file name, and
 * its path set holds only the path last given to setPath.
 */
package gov.lorrivel;

import java.util.HashSet;

public class FileItem extends GroupItem {
    private String path,fileName,versionName;
    private int versionCode;
    private boolean marked;
    private boolean backup, installed;
    private long size;
    private FileFlag fileFlag = FileFlag.NORMAL;

    private HashSet<String> pathSet = new HashSet<String>();

    public FileItem(CacheCategory category){
        super(category);
    }

    public String getFileName() {
        return fileName;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    @Override
    public void setSize(long size) {
        this.size = size;
    }

    public void setFileFlag(FileFlag fileFlag) {
        this.fileFlag = fileFlag;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setBackup(boolean backup) {
        this.backup = backup;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public boolean isMarked() {
        return marked;
    }

    @Override
    public long getSize() {
        return this.size;
    }

    @Override
    public HashSet<String> getPathSet() {
        return pathSet;
    }

    /**
     * Clearing before adding keeps the path set at one entry that matches path; before any call
     * the set is empty and path is null.
     */
    public void setPath(String path) {
        this.path = path;
        this.pathSet.clear();
        this.pathSet.add(path);
    }

    @Override
    public String getPath() {
        return this.path;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * Copies the selection into marked, which isMarked and toString read; calling setSelection,
     * toggleSelection or updateSelection directly leaves marked unchanged.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        this.marked = selected;
    }

    @Override
    public String toString() {
        return "FileInfo [mPath=" + path + ", mSize=" + size + ", mName=" + fileName
                + ", mVersionName=" + versionName + ", mVersionCode=" + versionCode
                + ", mIsInstall=" + installed + ", mIsCheck=" + marked
                + ", mIsBackup=" + backup + ", mFileFlag=" + fileFlag + "]";
    }

    @Override
    public String getTitle() {
        return getFileName();
    }
}
