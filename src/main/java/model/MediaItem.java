/*
 * An image row that crosses Parcels; the constructor and writeToParcel must use the same field
 * order and types.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image of the MediaStore index: its row id and file path, with the title, size, date and
 * MIME type the image list shows.
 */
public class MediaItem implements Parcelable {
    public long id;
    public String path;
    public String title;
    public long size;
    public long date;
    public String mimeType;

    public MediaItem() {
    }

    /**
     * Fields come back in exactly the order writeToParcel wrote them; reordering either side
     * scrambles every field.
     */
    protected MediaItem(Parcel in) {
        id = in.readLong();
        path = in.readString();
        title = in.readString();
        size = in.readLong();
        date = in.readLong();
        mimeType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(path);
        dest.writeString(title);
        dest.writeLong(size);
        dest.writeLong(date);
        dest.writeString(mimeType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this exact static field name to rebuild items from a Parcel.
     */
    public static final Creator<MediaItem> CREATOR = new MediaItemCreator();
}
