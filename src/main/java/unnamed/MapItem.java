/*
 * Every field is read with optString, so a missing key leaves an empty string, never null. The
 * coordinates stay strings exactly as the reply sends them, and nothing is parsed here.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** Where a record stands on the map, and the contact card it shows there ("mapitem"). */
public class MapItem implements Serializable {
    /**
     * These initializers run first and are then overwritten; optString already gives an empty
     * string for a missing key, so the result is the same.
     */
    public String latitude = "";
    public String longitude = "";
    public String title = "";
    public String imageUrl = "";
    public String company = "";
    public String department = "";
    public String phone = "";

    public MapItem(JSONObject json) {
        this.latitude = json.optString("latitude");
        this.longitude = json.optString("longitude");
        this.title = json.optString("title");
        this.imageUrl = json.optString("imageUrl");
        this.company = json.optString("company");
        this.department = json.optString("department");
        this.phone = json.optString("phone");
    }
}
