/*
 * Parses the receiver address reply. StatusInfo becomes the status, and each element of "items"
 * becomes a ReceiverInfo, kept in order. A missing array leaves the list empty.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** The user's receiver addresses. */
public class AddressList implements Serializable {
    public PageResult status;
    public ArrayList items = new ArrayList();

    public AddressList(JSONObject json) {
        this.status = new PageResult(json.optJSONObject("StatusInfo"));
        JSONArray array = json.optJSONArray("items");
        for (int i = 0; array != null && i < array.length(); i++) {
            this.items.add(new ReceiverInfo(array.optJSONObject(i)));
        }
    }
}
