/*
 * Wraps a record's "detail" JSON and parses its map position from the "location" object.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** The details of a list record: its place on the map. */
public class RecordDetail implements Serializable {
    public MapItem location;

    public RecordDetail(JSONObject json) {
        // A missing or non-object "location" is parsed from an empty object, so location is never
        // null.
        this.location = new MapItem(json.optJSONObject("location") != null ? json.optJSONObject("location") : new JSONObject());
    }
}
