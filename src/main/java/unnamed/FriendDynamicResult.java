/*
 * Parses a feed reply: the status comes from StatusInfo, then one FriendDynamicItem is made per
 * element of items, kept in the reply's array order.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** The friends' feed: its status and its entries (FriendDynamicItem), newest first. */
public class FriendDynamicResult implements Serializable {
    public PageResult status;
    public ArrayList items = new ArrayList();

    public FriendDynamicResult(JSONObject json) {
        this.status = new PageResult(json.optJSONObject("StatusInfo"));
        // If the items array is missing, items stays an empty list, not null.
        JSONArray array = json.optJSONArray("items");
        for (int i = 0; array != null && i < array.length(); i++) {
            this.items.add(new FriendDynamicItem(array.optJSONObject(i)));
        }
    }
}
