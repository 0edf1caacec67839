/*
 * Parses an upload reply and throws with the server's message when StatusInfo reports failure, so
 * a constructed object always holds a successful status. Each "pics" entry becomes an UploadedPic,
 * and a missing array gives an empty list.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** The reply to a picture upload: its status and the pictures the server kept. */
public class PicUploadResult {
    public PageResult status;
    public ArrayList pics = new ArrayList();

    public PicUploadResult(JSONObject json) throws Exception {
        this.status = new PageResult(json.optJSONObject("StatusInfo"));
        if (!this.status.success) {
            throw new Exception(this.status.message);
        }
        JSONArray array = json.optJSONArray("pics");
        for (int i = 0; array != null && i < array.length(); i++) {
            this.pics.add(new UploadedPic(array.optJSONObject(i)));
        }
    }
}
