/*
 * Reads a list page's head from JSON: the title, and one ActionItem per entry of the "actions"
 * array. A missing title gives an empty string and a missing array an empty list.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** The head of a list page: its title and the categories it can be narrowed to. */
public class PageHeader {
    public String title;
    public ArrayList actions = new ArrayList();

    public PageHeader(JSONObject json) {
        this.title = json.optString("title");
        JSONArray array = json.optJSONArray("actions");
        for (int i = 0; array != null && i < array.length(); i++) {
            this.actions.add(new ActionItem(array.optJSONObject(i)));
        }
    }
}
