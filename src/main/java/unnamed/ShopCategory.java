/*
 * Parses a shop goods category with its id, name and sub-category list from JSON.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A goods category of a shop, with its sub-categories. */
public class ShopCategory implements Serializable {
    public long id;
    public String name;
    /**
     * Holds CategoryEntry objects, not ShopCategory objects, so nesting goes only one level deep
     * here.
     */
    public ArrayList children = new ArrayList();

    public ShopCategory(JSONObject json) {
        // A missing id gives 0.
        this.id = json.optLong("id");
        this.name = json.optString("name");
        JSONArray array = json.optJSONArray("children");
        // A missing "children" array leaves the list empty instead of throwing.
        for (int i = 0; array != null && i < array.length(); i++) {
            this.children.add(new CategoryEntry(array.optJSONObject(i)));
        }
    }
}
