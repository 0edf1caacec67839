/*
 * Parses one list record from JSON: a title, a text, a picture, a detail and its actions. of()
 * chooses between a plain record and a section heading.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** One record of a list page: a picture with its title and text, and the actions it opens. */
public class StreamRecord implements Serializable {
    public String title;
    public String text;
    public String imageUrl;
    /**
     * ActionItem objects, in the order the server sent them. Index 0 is the one a tap opens.
     */
    public ArrayList actions = new ArrayList();
    public RecordDetail detail;

    public StreamRecord(JSONObject json) {
        this.title = json.optString("title");
        this.text = json.optString("text");
        this.imageUrl = json.optString("imageUrl");
        // A missing "detail" object is parsed from an empty one, so detail is never null.
        this.detail = new RecordDetail(json.optJSONObject("detail") != null ? json.optJSONObject("detail") : new JSONObject());
        JSONArray array = json.optJSONArray("actions");
        // A missing "actions" array leaves the list empty.
        for (int i = 0; array != null && i < array.length(); i++) {
            this.actions.add(new ActionItem(array.optJSONObject(i)));
        }
    }

    /** A record the server marks as a section heading is a StreamSection. */
    public static StreamRecord of(JSONObject json) {
        // A missing "section" key counts as false. Both types parse the same fields.
        return json.optBoolean("section") ? new StreamSection(json) : new StreamRecord(json);
    }
}
