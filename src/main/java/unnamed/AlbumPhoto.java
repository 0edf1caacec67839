/*
 * Parcels a picked photo field by field. createFromParcel reads the fields back in the same order
 * that writeToParcel writes them, so any change to one must be mirrored in the other.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture picked from the device's library (type 1, by its media id; a camera shot joins the
 * library first) or the picker's add cell (type 3), with how far its upload has come (0 to 100)
 * and whether it may be removed (1). url is the media id as text.
 */
public class AlbumPhoto implements Parcelable {
    public int type;
    public long id;
    public int progress;
    public int showRemove;
    public String url;

    public AlbumPhoto(int type, long id) {
        this.type = type;
        this.id = id;
        // url starts as the id in decimal: id 1234 gives "1234".
        this.url = "" + id;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(type);
        out.writeLong(id);
        out.writeInt(progress);
        out.writeInt(showRemove);
        out.writeString(url);
    }

    public static final Parcelable.Creator<AlbumPhoto> CREATOR = new Parcelable.Creator<AlbumPhoto>() {
        public AlbumPhoto createFromParcel(Parcel in) {
            // Type and id go through the constructor, which sets url. The url read from the parcel
            // then overwrites that value.
            AlbumPhoto photo = new AlbumPhoto(in.readInt(), in.readLong());
            photo.progress = in.readInt();
            photo.showRemove = in.readInt();
            photo.url = in.readString();
            return photo;
        }

        public AlbumPhoto[] newArray(int size) {
            return new AlbumPhoto[size];
        }
    };
}
