/*
 * Holds a sub-category's numeric id and name, read with optLong and optString, so missing keys
 * give 0 and an empty string.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A sub-category of a shop category. */
public class CategoryEntry implements Serializable {
    public long id;
    public String name;

    public CategoryEntry(JSONObject json) {
        this.id = json.optLong("id");
        this.name = json.optString("name");
    }
}
