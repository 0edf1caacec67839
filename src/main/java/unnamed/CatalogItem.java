/*
 * Reads one choice's "value" and "text" from a JSON object; optString leaves either as an empty
 * string when its key is missing.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** One choice of a select or a multi-select: the value sent and the text shown. */
public class CatalogItem implements Serializable {
    public String value;
    public String text;

    public CatalogItem(JSONObject json) {
        this.value = json.optString("value");
        this.text = json.optString("text");
    }
}
