/*
 * A place entry built from JSON with an id and a name, which can also cross a Parcel:
 * writeToParcel writes id then name, and the private Parcel constructor reads them back in that
 * same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import java.io.Serializable;

/** A province, city or district: travels in the city list (Serializable) and in "preCity" (Parcelable). */
public class AreaInfo implements Serializable, Parcelable {
    public int id;
    public String name = "";

    public AreaInfo(JSONObject json) {
        this.id = json.optInt("id");
        this.name = json.optString("name");
    }

    /**
     * Reads must follow writeToParcel's order exactly, so adding a field means changing both
     * places together.
     */
    private AreaInfo(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(name);
    }

    public static final Parcelable.Creator<AreaInfo> CREATOR = new Parcelable.Creator<AreaInfo>() {
        public AreaInfo createFromParcel(Parcel in) {
            return new AreaInfo(in);
        }

        public AreaInfo[] newArray(int size) {
            return new AreaInfo[size];
        }
    };
}
