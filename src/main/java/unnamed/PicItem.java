/*
 * Reads picUrl and uid from JSON; a missing url becomes an empty string and a missing uid becomes
 * 0.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A user's thumbnail; the uid opens the user's homepage. */
public class PicItem implements Serializable {
    public String picUrl;
    public long uid;

    public PicItem(JSONObject json) {
        this.picUrl = json.optString("picUrl");
        this.uid = json.optLong("uid");
    }
}
