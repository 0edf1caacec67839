/*
 * Reads an uploaded picture's JSON. A missing picId becomes 0 and a missing url becomes an empty
 * string.
 */
package unnamed;

import org.json.JSONObject;

/** A picture the server keeps: its id and address. */
public class UploadedPic {
    public long picId;
    public String url;

    public UploadedPic(JSONObject json) {
        this.picId = json.optLong("picId");
        this.url = json.optString("url");
    }
}
