/*
 * Uniform view of one entry inside an archive, built from a java.util.zip ZipEntry, a ZipEntryInfo
 * or a RarEntry so the preview list can show them alike. Each constructor trims slashes from the
 * path and derives the display name. Selection is the only state changed after construction.
 */
package gov.lorrivel;

import java.util.zip.ZipEntry;

public class ZipPreviewBean {

    private boolean mIsDirectory;
    private String mFullPath;
    private String mFileName;
    private long mLastModifyTime;
    private long mSize;
    private long mCompressedSize;
    private long crc;
    private boolean selected = false;
    private int fileType;

    public ZipPreviewBean(ZipEntry entry) {
        mIsDirectory = entry.isDirectory();
        mFullPath = PathUtils.trimSlashes(entry.getName());
        mFileName = PathUtils.getFileName(entry.getName());
        // ZipEntry.getCrc and getTime return -1 when the value is not known.
        crc = entry.getCrc();
        mLastModifyTime = entry.getTime();
        // Folders store -1 for both sizes instead of the entry's values; ZipEntry.getSize also
        // gives -1 for an unknown size.
        mSize = mIsDirectory ? -1 : entry.getSize();
        mCompressedSize = mIsDirectory ? -1 : entry.getCompressedSize();
    }

    public ZipPreviewBean(ZipEntryInfo entry) {
        mIsDirectory = entry.isDirectory();
        mFullPath = PathUtils.trimSlashes(entry.getFileName());
        mFileName = PathUtils.getFileName(entry.getFileName());
        crc = entry.getCrc();
        mLastModifyTime = entry.getLastModified();
        // No folder case here: both sizes come straight from the entry.
        mSize = entry.getUncompressedSize();
        mCompressedSize = entry.getCompressedSize();
    }

    public ZipPreviewBean(RarEntry entry) {
        mIsDirectory = entry.isDirectory();
        // The name is derived from the trimmed path, while the two ZIP constructors pass the raw
        // entry name to getFileName.
        mFullPath = PathUtils.getEntryName(entry);
        mFullPath = PathUtils.trimSlashes(mFullPath);
        mFileName = PathUtils.getFileName(mFullPath);
        // The modified date is turned into epoch milliseconds so all three sources share one time
        // unit.
        mLastModifyTime = entry.getModifiedDate().getTime();
        crc = entry.getCrc();
        mSize = entry.getUnpackedSize();
        mCompressedSize = entry.getPackedSize();
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isDirectory() {
        return mIsDirectory;
    }


    public boolean isSelected() {
        return selected;
    }


    public long getLastModifyTime() {
        return mLastModifyTime;
    }

    public long getCrc() {
        return crc;
    }

    public String getFileName() {
        return mFileName;
    }

    public long getSize() {
        return mSize;
    }

    @Override
    public String toString() {
        return "ZipPreviewFileBean{" +
                "mIsDirectory=" + mIsDirectory +
                ", mFullPath='" + mFullPath + '\'' +
                ", mFileName='" + mFileName + '\'' +
                ", mLastModifyTime=" + mLastModifyTime +
                ", mSize=" + mSize +
                ", mCompressedSize=" + mCompressedSize +
                ", mFileType=" + fileType +
                '}';
    }

    public String getFullPath() {
        return mFullPath;
    }

}
