/*
 * A mutable record with public fields: numbers start at 0, strings at null and checked at false.
 * The category list loads a picture from path only when type is 1.
 */
package gov.lorrivel;

/**
 * One entry of a category list: a MediaStore row (name holds its _ID) or a file of the Downloads
 * folder.
 */
public class CacheItem {
    public String name;
    public String title;
    public String path;
    public String mimeType;
    public String artist;
    public long size;
    public long dateModified;
    public long duration;
    public int type;
    public boolean checked;
}
