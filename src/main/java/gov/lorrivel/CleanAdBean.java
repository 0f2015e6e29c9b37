/*
 * Entry for one ad-related cleanup result, registered under CacheCategory.AD, carrying a database
 * key, title, size, file and folder counts and a path. The path is mirrored in a path set that
 * setPath resets to hold just that path. copy and clone produce a field-by-field copy whose path
 * set is a separate HashSet.
 */
package gov.lorrivel;

import java.util.HashSet;

public class CleanAdBean extends GroupItem implements Countable, Cloneable {

	private String dbKey;
	private String path;
	
	public String getDbKey() {
		return dbKey;
	}

	public void setFolderCount(int folderCount) {
        this.folderCount = folderCount;
    }

    public void setDbKey(String mDbKey) {
        this.dbKey = mDbKey;
    }

    private HashSet<String> pathSet = new HashSet<>();

	public CleanAdBean() {
	    super(CacheCategory.AD);
	}

    /**
     * Returns the live set, so paths a caller adds here are visible in this bean but do not change
     * getPath.
     */
    @Override
	public HashSet<String> getPathSet() {
		return pathSet;
	}

	@Override
    public void setSize(long size) {
        this.size = size;
    }

    private long size;
    @Override
    public long getSize() {
        return size;
    }

    private int fileCount;

	public void setFileCount(int fileCount) {
		this.fileCount = fileCount;
	}

	@Override
    public int getFileCount() {
        return fileCount;
    }

	@Override
	public String getPath() {
	    return path;
    }

    /**
     * The set is cleared first, so after setPath("/a") then setPath("/b") it holds only "/b".
     */
    public void setPath(String path) {
        pathSet.clear();
        pathSet.add(path);
        this.path = path;
    }

    private int folderCount;

	@Override
	public int getFolderCount() {
        return folderCount;
    }

	/**
	 * Delegates to copy, so clone also gets its own path set.
	 */
	@Override
	public Object clone() {
        return this.copy();
    }

    /**
     * If super.clone throws CloneNotSupportedException, the stack trace is printed and null is
     * returned.
     */
    public CleanAdBean copy(){
        CleanAdBean newBean  = null;
        try {
            newBean = (CleanAdBean) super.clone();
            // The path set is copied so the clone does not share it
            HashSet<String> newList = new HashSet<>();
            newList.addAll(pathSet);
            newBean.pathSet = newList;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return newBean;
    }

	private String title;
	@Override
	public String getTitle() {
	    return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    @Override
    public String toString() {
        return "CleanAdBean{" +
                "mDBKey='" + dbKey + '\'' +
                ", mPath='" + path + '\'' +
                ", mPathSet=" + pathSet +
                ", mSize=" + size +
                ", mTitle='" + title + '\'' +
                ", mFolderCount=" + folderCount +
                ", mFileCount=" + fileCount +
                '}';
    }
    
}
