/*
 * Rebuilds a MediaInfo from a parcel by reading its fields in a fixed order; kind is stored but
 * not read.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator; kind 8 reads MediaInfo in the order its writeToParcel writes.
 */
public final class MediaInfoCreator implements Parcelable.Creator {
    public final int kind;

    public MediaInfoCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        MediaInfo info = new MediaInfo(0);
        // A nonzero flag byte means a timestamp long follows. On zero no long is read and the next
        // int is position. Any change in this order shifts every later field.
        if (in.readByte() != 0) {
            info.timestamp = Long.valueOf(in.readLong());
        }
        info.position = in.readInt();
        info.title = in.readString();
        info.image = in.readString();
        info.genre = in.readString();
        info.year = in.readString();
        info.rating = in.readString();
        info.quality = in.readString();
        info.status = in.readString();
        info.subtitle = in.readString();
        info.description = in.readString();
        info.tags = in.createStringArrayList();
        return info;
    }

    @Override
    public Object[] newArray(int size) {
        return new MediaInfo[size];
    }
}
