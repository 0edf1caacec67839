/*
 * Parses the tracking reply: the tabs through ActionItem.list, the carrier name and number as
 * strings, and each tracking line flattened into one display string in array order.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** The tracking of one parcel of an order: the parcels as tabs, the carrier and its lines. */
public class LogisticInfo {
    public PageResult status;
    public ArrayList tabs;
    public String company;
    public String number;
    /** Each line "time  text", newest first. */
    public ArrayList<String> lines = new ArrayList<String>();

    public LogisticInfo(JSONObject json) {
        this.status = new PageResult(json.optJSONObject("StatusInfo"));
        this.tabs = ActionItem.list(json.optJSONArray("tabs"));
        this.company = json.optString("company");
        this.number = json.optString("number");
        JSONArray array = json.optJSONArray("lines");
        for (int i = 0; array != null && i < array.length(); i++) {
            // {"time":"10:00","text":"Shipped"} becomes "10:00  Shipped". Each entry must be an
            // object, since optJSONObject returns null otherwise and the optString call on it
            // would throw.
            this.lines.add(array.optJSONObject(i).optString("time") + "  " + array.optJSONObject(i).optString("text"));
        }
    }
}
