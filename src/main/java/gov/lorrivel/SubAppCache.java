/*
 * An app-sourced sub item for one cache path of a package. It carries a title, description,
 * counts, size, a warning level, an age limit in days and a set of child paths. isSafe and
 * isExpired turn the warning level and day limit into yes-or-no answers, and getDisplayText builds
 * a label from the title and day count. It keeps its own checked flag, and copy or clone return an
 * item with a separate child set.
 */
package gov.lorrivel;

import android.content.Context;

import com.mymedia.file.manager.R;

import java.io.File;
import java.util.HashSet;

public class SubAppCache extends SubItem implements Cloneable {
    private String path;
    private String desc;
    private String title;
    private int version;
    /**
     * The item's own check state, read and written only through isChecked and setChecked.
     */
    private boolean checked;
    private int contentType;
    private int fileCount, folderCount;
    private String dbKey, packageName;

    private long size;

    private int textId;
    private int warnLevel;
    private int daysBefore;
    
    /**
     * Holds each child path once; addChildPath adds to it and getChildList returns the live set.
     */
    private HashSet<String> childList = new HashSet<String>();
    
    public SubAppCache() {
        super(ItemSource.APP);
    }

    /**
     * The name is the package name, not the title.
     */
    @Override
    public String getName() {
        return this.packageName;
    }

    public String getDbKey() {
        return dbKey;
    }

    /**
     * The context only looks up the suffix text. With daysBefore above 0 the result is the
     * title, the day count and that text, for example "Logs 7 " followed by the text. Otherwise
     * it is the bare title.
     */
    public String getDisplayText(Context context) {
        if (this.daysBefore > 0) {
            return getTitle() + " " + getDaysBefore() + " " + context.getString(R.string.d2);
        }
        return getTitle();
    }

    public void setTextId(int textId) {
        this.textId = textId;
    }

    @Override
    public void setSize(long size) {
        this.size = size;
    }

    public void setDbKey(String dbKey) {
        this.dbKey = dbKey;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * A file is expired when it was last modified strictly more than daysBefore days ago. The int
     * day count is multiplied by a long first, so 7 days gives 604800000 ms without overflow. With
     * 0 days, any file modified before now counts. File.lastModified returns 0 for a missing file,
     * so a missing file also counts as expired. A null file is never expired.
     */
    public boolean isExpired(File file){
        if (file != null){
            return (System.currentTimeMillis()- file.lastModified()) > getDaysBefore() * 3600L * 24 * 1000;
        }
        return false;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    /**
     * If cloning fails, the trace is printed and null is returned. All other fields are copied as
     * they are, so strings are shared with this item.
     */
    public SubAppCache copy() {
        SubAppCache newItem = null;
        try {
            newItem = (SubAppCache) super.clone();
            // The copy gets its own child set.
            newItem.childList = new HashSet<String>(childList);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return newItem;
    }

    public int getWarnLevel() {
        return warnLevel;
    }

    public int getFolderCount() {
        return folderCount;
    }

    public HashSet<String> getChildList() {
        return childList;
    }

    public void setFileCount(int fileCount) {
        this.fileCount = fileCount;
    }

    public int getDaysBefore() {
        return daysBefore;
    }

    /**
     * Drops only one trailing separator: with "/" as the separator, "/a/b/" gives "/a/b" and
     * "/a//" gives "/a/". path must be set, because a null path throws.
     */
    public String getNormalizedPath(){
        String str = this.path;
        if (str.endsWith(File.separator)){
            return str.substring(0, str.length() - 1);
        }
        return str;
    }

    @Override
    public long getSize() {
        return size;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void addChildPath(String childPath) {
        this.childList.add(childPath);
    }

    public void setFolderCount(int folderCount) {
        this.folderCount = folderCount;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public String getPath() {
        return path;
    }

    public void setDaysBefore(int daysBefore) {
        this.daysBefore = daysBefore;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDesc() {
        return desc;
    }

    public int getTextId() {
        return textId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setWarnLevel(int warnLevel) {
        this.warnLevel = warnLevel;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public String toString() {
        return "SubAppCacheBean{" +
                "mDBKey='" + dbKey + '\'' +
                ", mPackageName='" + packageName + '\'' +
                ", mPath='" + path + '\'' +
                ", mTextId=" + textId +
                ", mTitle='" + title + '\'' +
                ", mDesc='" + desc + '\'' +
                ", mWarnLv=" + warnLevel +
                ", mDayBefore=" + daysBefore +
                ", mContentType=" + contentType +
                ", mVersion=" + version +
                ", mIsChecked=" + checked +
                ", mSize=" + size +
                ", mFolderCount=" + folderCount +
                ", mFileCount=" + fileCount +
                ", mChildList=" + childList +
                '}';
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getFileCount() {
        return fileCount;
    }

    /**
     * Levels below 10 count as safe: 9 is safe, 10 is not.
     */
    @Override
    public boolean isSafe() {
        return warnLevel < 10;
    }
}
