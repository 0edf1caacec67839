/*
 * Parses one form item from JSON. Each field is read with optString or optInt, so a missing key
 * gives an empty string or 0 instead of an exception, and the options come from an optional array
 * of objects, each turned into a CatalogItem.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One item of a server-defined form. Its type picks the input ActionView builds for it; a select
 * with a parent is filled from the catalog whenever the parent's choice changes.
 */
public class ActionFormItem implements Serializable {
    public String name;
    public String title;
    public int type;
    public String value;
    public String sourceId;
    public String catalogId;
    public String parent;
    /**
     * Created with the object, so it is never null even when the JSON has no options.
     */
    public ArrayList<CatalogItem> options = new ArrayList<CatalogItem>();

    public ActionFormItem(JSONObject json) {
        this.name = json.optString("name");
        this.title = json.optString("title");
        this.type = json.optInt("type");
        this.value = json.optString("value");
        this.sourceId = json.optString("sourceId");
        this.catalogId = json.optString("catalogId");
        this.parent = json.optString("parent");
        JSONArray array = json.optJSONArray("options");
        // The null check sits in the loop condition, so a missing options array leaves the list
        // empty.
        for (int i = 0; array != null && i < array.length(); i++) {
            this.options.add(new CatalogItem(array.optJSONObject(i)));
        }
    }
}
