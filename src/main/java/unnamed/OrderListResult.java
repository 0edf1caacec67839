/*
 * Parses an order list reply into its status and OrderGroup entries; a missing or non-array orders
 * key leaves the list empty.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** A page of the user's orders under one filter. */
public class OrderListResult {
    public PageResult status;
    public ArrayList orders = new ArrayList();

    public OrderListResult(JSONObject json) {
        this.status = new PageResult(json.optJSONObject("StatusInfo"));
        JSONArray array = json.optJSONArray("orders");
        for (int i = 0; array != null && i < array.length(); i++) {
            this.orders.add(new OrderGroup(array.optJSONObject(i)));
        }
    }
}
