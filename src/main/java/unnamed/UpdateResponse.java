/*
 * Copies the update check's JSON reply into public fields. A missing version, size or downloadUrl
 * key becomes an empty string through optString.
 */
package unnamed;

import org.json.JSONObject;

/** The update check's reply: success means a newer version, with its number, size and address. */
public class UpdateResponse {
    public PageResult status;
    public String version;
    public String size;
    public String downloadUrl;

    public UpdateResponse(JSONObject json) {
        // optJSONObject gives null when StatusInfo is absent, and that null goes on to PageResult.
        this.status = new PageResult(json.optJSONObject("StatusInfo"));
        this.version = json.optString("version");
        this.size = json.optString("size");
        this.downloadUrl = json.optString("downloadUrl");
    }
}
