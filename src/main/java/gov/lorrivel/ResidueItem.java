/*
 * A group item in the RESIDUE category that records an app name, package names, a database key,
 * paths, a size, file and folder counts, file types, and video and image paths. Paths are kept in
 * two forms: a set, and one text joined with a semicolon and newline, which getPath returns.
 * addPath, setPaths and setSinglePath update both forms. copy and clone return a new item with its
 * own collections.
 */
package gov.lorrivel;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import filetype.FileType;

public class ResidueItem extends GroupItem implements Countable, Cloneable {
    private String pathId;
    private String packageName;
    /**
     * Starts empty, and setPkgNames ignores null, so getPkgNames never returns null.
     */
    private HashSet<String> pkgNames = new HashSet<String>();
    private String dbKey;
    private String appName, pathText;

    private HashSet<String> pathSet = new HashSet<String>();

    private int folderCount;
    private long size;

    private int fileCount;
    /**
     * A set, so adding the same type twice keeps only one entry.
     */
    private HashSet<FileType> fileTypes = new HashSet<FileType>();

    private HashSet<String> videoPaths = new HashSet<String>();
    private HashSet<String> imagePaths = new HashSet<String>();

    public ResidueItem() {
        super(CacheCategory.RESIDUE);
    }

    public String getPackageName() {
        return packageName;
    }

    public void setFolderCount(int folderCount) {
        this.folderCount = folderCount;
    }

    @Override
    public void setSize(long size) {
        this.size = size;
    }

    public void setPathId(String pathId) {
        this.pathId = pathId;
    }

    /**
     * Rebuilds both forms from scratch. For example, paths /a and /b give the set {/a, /b} and the
     * text "/a;\n/b". An empty collection leaves both empty, and a null collection throws after
     * the clearing.
     */
    public void setPaths(Collection<String> paths) {
        pathSet.clear();
        pathText = "";
        for (String path : paths) {
            addPath(path);
        }

    }

    /**
     * @param pkgNames the pkgNames to set
     */
    public void setPkgNames(HashSet<String> pkgNames) {
        // A null argument keeps the current set. Otherwise the given set is stored itself, so the
        // caller's later changes show up here.
        if (pkgNames != null) {
            this.pkgNames = pkgNames;
        }
    }

    public void addFileType(FileType fType) {
        this.fileTypes.add(fType);
    }

    /**
     * Delegates to copy, so callers of clone also get independent collections.
     */
    @Override
    public Object clone() {
        return this.copy();
    }

    public HashSet<String> getPkgNames() {
        return pkgNames;
    }

    @Override
    public int getFileCount() {
        return this.fileCount;
    }

    public void addVideoPath(String path) {
        this.videoPaths.add(path);
    }

    public String getAppName() {
        return appName;
    }

    public void addImagePath(String path) {
        this.imagePaths.add(path);
    }

    @Override
    public long getSize() {
        return this.size;
    }

    public void setDbKey(String dbKey) {
        this.dbKey = dbKey;
    }

    @Override
    public int getFolderCount() {
        return this.folderCount;
    }

    /**
     * TextUtils.isEmpty also accepts null, so the first path is handled even before pathText is
     * ever set. A duplicate path is appended to the text again, while the set keeps only one copy.
     */
    public void addPath(String path) {
        if (TextUtils.isEmpty(pathText)) {
            pathText = path;
        } else {
            pathText += ";\n" + path;
        }
        this.pathSet.add(path);
    }

    @Override
    public HashSet<String> getPathSet() {
        return pathSet;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * Returns the joined text, which is null until a path is set.
     */
    @Override
    public String getPath() {
        return pathText;
    }

    public void setFileCount(int fileCount) {
        this.fileCount = fileCount;
    }


    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public String toString() {
        return "ResidueBean{" +
                "mPathId='" + pathId + '\'' +
                ", mDBKey='" + dbKey + '\'' +
                ", mPackageName='" + packageName + '\'' +
                ", mPkgNameSet=" + pkgNames +
                ", mAppName='" + appName + '\'' +
                ", mPath='" + pathText + '\'' +
                ", mPathSet=" + pathSet +
                ", mSize=" + size +
                ", mFileTypeSet=" + fileTypes +
                ", mFolderCount=" + folderCount +
                ", mFileCount=" + fileCount +
                ", mVideoSet=" + videoPaths +
                ", mImageSet=" + imagePaths +
                '}';
    }

    /**
     * The title is the app name, which stays null until setAppName is called.
     */
    @Override
    public String getTitle() {
        return getAppName();
    }

    /**
     * Replaces both forms with the one path, whereas addPath appends.
     */
    public void setSinglePath(String path){
        this.pathSet.clear();
        this.pathSet.add(path);
        this.pathText = path;
    }

    /**
     * Gives the copy its own path, children, file type, package, video and image collections, so
     * adding or removing entries does not affect this item. The SubItem objects themselves stay
     * shared. The catch cannot run, because this class is Cloneable and no superclass overrides
     * clone.
     */
    public ResidueItem copy(){
        ResidueItem newItem = null;
        try {
            newItem = (ResidueItem) super.clone();
            HashSet<String> newSet = new HashSet<String>();
            newSet.addAll(this.pathSet);
            newItem.pathSet = newSet;

            ArrayList<SubItem> newChildren = new ArrayList<SubItem>();
            newChildren.addAll(children);
            newItem.children = newChildren;

            HashSet<FileType> newTypes = new HashSet<FileType>();
            newTypes.addAll(fileTypes);
            newItem.fileTypes = newTypes;

            HashSet<String> newPkgs = new HashSet<String>();
            newPkgs.addAll(pkgNames);
            newItem.pkgNames = newPkgs;

            HashSet<String> newVideos = new HashSet<String>();
            newVideos.addAll(videoPaths);
            newItem.videoPaths = newVideos;

            HashSet<String> newImages = new HashSet<String>();
            newImages.addAll(imagePaths);
            newItem.imagePaths = newImages;

        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return newItem;
    }
}
