/*
 * Rebuilds MediaItem objects from a Parcel and allocates typed arrays for MediaItem.CREATOR.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

class MediaItemCreator
        implements Parcelable.Creator<MediaItem> {

    @Override
    public MediaItem createFromParcel(Parcel in) {
        return new MediaItem(in);
    }

    @Override
    public MediaItem[] newArray(int size) {
        return new MediaItem[size];
    }
}
