/*
 * A serializable feed record parsed from JSON, with a factory that picks the section subclass;
 * missing keys give 0 or "".
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A feed (an album of records) in a list page; its id narrows the page to its own records. */
public class FeedRecord implements Serializable {
    public int id;
    public String title;
    public String text;
    public String imageUrl;

    public FeedRecord(JSONObject json) {
        this.id = json.optInt("id");
        this.title = json.optString("title");
        this.text = json.optString("text");
        this.imageUrl = json.optString("imageUrl");
    }

    /** A feed the server marks as a section heading is a FeedSection. */
    public static FeedRecord of(JSONObject json) {
        // A true "section" flag gives a FeedSection, while a missing or false flag gives a plain
        // FeedRecord.
        return json.optBoolean("section") ? new FeedSection(json) : new FeedRecord(json);
    }
}
