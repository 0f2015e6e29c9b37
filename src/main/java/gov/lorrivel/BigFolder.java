/*
 * A big-folder group item that holds a size, title, package name, folder flag and a single path.
 * setPath also keeps that path as the only entry of the path set, and clone or copy return an item
 * with its own path set.
 */
package gov.lorrivel;

import java.util.HashSet;

public class BigFolder extends GroupItem implements Cloneable {
    private long size;
    private String path;
    private String title;
    private boolean isFolder;
    private String packageName;
    private HashSet<String> pathSet = new HashSet<String>();

    public BigFolder() {
        super(CacheCategory.BIG_FOLDER);
    }

    public String getPackageName() {
        return packageName;
    }

    @Override
    public void setSize(long size) {
        this.size = size;
    }

    /**
     * Clearing first keeps the set at exactly one entry, the latest path.
     */
    public void setPath(String path) {
        this.pathSet.clear();
        this.pathSet.add(path);
        this.path = path;
    }

    public void setFolder(boolean isFolder) {
        this.isFolder = isFolder;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    @Override
    public long getSize() {
        return this.size;
    }

    /**
     * super.clone copies fields by reference, so the path set is replaced with a new one, but the
     * children list stays shared with this item. If cloning fails, the trace is printed and null
     * is returned.
     */
    public BigFolder copy(){
        BigFolder newItem = null;
        try {
            newItem = (BigFolder) super.clone();
            HashSet<String> newSet = new HashSet<String>();
            newSet.addAll(this.pathSet);
            newItem.pathSet = newSet;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return newItem;
    }

    @Override
    public HashSet<String> getPathSet() {
        return pathSet;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public String getPath() {
        return path;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "BigFolderBean{" +
                "mPath='" + path + '\'' +
                ", mSize=" + size +
                ", mTitle='" + title + '\'' +
                ", mPackageName='" + packageName + '\'' +
                ", mIsFolder=" + isFolder +
                '}';
    }

    @Override
    public String getTitle() {
        return title;
    }
}
