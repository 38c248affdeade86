/*
 * Holds a media item's display fields and tags so they can travel in a Parcel. writeToParcel fixes
 * the field order that the reading side must follow, and it writes the nullable timestamp behind a
 * presence byte.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class MediaInfo implements Parcelable {

    public String image;
    public String genre;
    public String quality;
    public String status;
    public String year;
    public String rating;
    public String title;
    public ArrayList tags;
    public int position;
    public Long timestamp;
    public String subtitle;
    public String description;

    public static final Creator<MediaInfo> CREATOR = new MediaInfoCreator(8);

    /**
     * Subtitle and description start as empty strings here, while the other fields stay null.
     */
    public MediaInfo() {
        this.subtitle = "";
        this.description = "";
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Byte 0 means there is no timestamp and no long follows; byte 1 is followed by the value.
        if (timestamp == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(timestamp);
        }
        dest.writeInt(position);
        dest.writeString(title);
        dest.writeString(image);
        dest.writeString(genre);
        dest.writeString(year);
        dest.writeString(rating);
        dest.writeString(quality);
        dest.writeString(status);
        dest.writeString(subtitle);
        dest.writeString(description);
        dest.writeStringList(tags);
    }

    /**
     * Leaves every field at its Java default, including a null subtitle and description, unlike
     * the no-argument constructor.
     */
    public MediaInfo(int i) {
    }
}
