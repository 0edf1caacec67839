/*
 * Builds a numbered group of actions from a JSON object. Each element of its "items" array becomes
 * an ActionItem, kept in array order.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A numbered group of actions, shown as one entry on the home screen. */
public class ActionGroup implements Serializable {
    public int id;
    public String title;
    public ArrayList items = new ArrayList();

    public ActionGroup(JSONObject json) {
        this.id = json.optInt("id");
        this.title = json.optString("title");
        JSONArray array = json.optJSONArray("items");
        // A missing "items" array leaves the list empty instead of failing.
        for (int i = 0; array != null && i < array.length(); i++) {
            this.items.add(new ActionItem(array.optJSONObject(i)));
        }
    }
}
