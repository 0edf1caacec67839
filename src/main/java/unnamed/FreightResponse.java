/*
 * Parses a freight reply: the status comes from StatusInfo, then one FreightItem is made per
 * element of items, in array order.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** The shipping of a cart's shops to a receiver. */
public class FreightResponse {
    public PageResult status;
    /** FreightItem, one a shop. */
    public ArrayList items = new ArrayList();

    public FreightResponse(JSONObject json) {
        this.status = new PageResult(json.optJSONObject("StatusInfo"));
        JSONArray array = json.optJSONArray("items");
        // If the items array is missing, the list stays empty. Each element must be an object,
        // since a null element would reach optInt inside FreightItem.
        for (int i = 0; array != null && i < array.length(); i++) {
            this.items.add(new FreightItem(array.optJSONObject(i)));
        }
    }
}
