/*
 * A section heading holds the same fields as any other feed record.
 */
package unnamed;

import org.json.JSONObject;

/** A heading between the feeds of a list. */
public class FeedSection extends FeedRecord {
    public FeedSection(JSONObject json) {
        super(json);
    }
}
