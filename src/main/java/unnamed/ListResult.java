/*
 * Every entry of items becomes a DynamicImageInfo, so the raw list holds only that type; a missing
 * items array leaves it empty.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** One page of a list of entries. */
public class ListResult {
    public PageResult status;
    public ArrayList items = new ArrayList();
    public PageInfo pageInfo;

    public ListResult(JSONObject json) {
        this.status = new PageResult(json.optJSONObject("StatusInfo"));
        JSONArray array = json.optJSONArray("items");
        for (int i = 0; array != null && i < array.length(); i++) {
            this.items.add(new DynamicImageInfo(array.optJSONObject(i)));
        }
        // pageInfo stays null when the reply has no pageInfo object, so readers must check it
        // before paging.
        if (json.optJSONObject("pageInfo") != null) {
            this.pageInfo = new PageInfo(json.optJSONObject("pageInfo"));
        }
    }
}
