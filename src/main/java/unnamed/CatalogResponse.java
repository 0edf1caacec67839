/*
 * Builds the status from "StatusInfo" and turns each object of the "items" array into a
 * CatalogItem, kept in reply order in a raw list.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** The catalog reply: the choices under one value of a parent select. */
public class CatalogResponse {
    public PageResult status;
    public ArrayList items = new ArrayList();

    public CatalogResponse(JSONObject json) {
        this.status = new PageResult(json.optJSONObject("StatusInfo"));
        JSONArray array = json.optJSONArray("items");
        // A missing "items" array ends the loop at once, leaving the list empty.
        for (int i = 0; array != null && i < array.length(); i++) {
            this.items.add(new CatalogItem(array.optJSONObject(i)));
        }
    }
}
