/*
 * Parses a list entry from JSON: its image URLs as strings in array order, a title, an optional
 * subtitle and price, and the action it opens.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A list entry: images, a title, an optional subtitle and price, and the action it opens. */
public class DynamicImageInfo implements Serializable {
    public ArrayList images = new ArrayList();
    public String title;
    public TextInfo subtitle;
    public TextInfo price;
    public ActionItem action;

    public DynamicImageInfo(JSONObject json) {
        JSONArray array = json.optJSONArray("images");
        for (int i = 0; array != null && i < array.length(); i++) {
            this.images.add(array.optString(i));
        }
        this.title = json.optString("title");
        // subtitle and price stay null when the reply lacks them, so readers check them first.
        if (json.optJSONObject("subtitle") != null) {
            this.subtitle = new TextInfo(json.optJSONObject("subtitle"));
        }
        if (json.optJSONObject("price") != null) {
            this.price = new TextInfo(json.optJSONObject("price"));
        }
        // action is never null: a missing object becomes an empty JSONObject, which gives an
        // ActionItem with default values.
        this.action = new ActionItem(json.optJSONObject("action") != null ? json.optJSONObject("action") : new JSONObject());
    }
}
