/*
 * Parses a cart-add reply: the status comes from the StatusInfo object, and count falls back to 0
 * when it is missing.
 */
package unnamed;

import org.json.JSONObject;

/** The reply to a cart add: its status and the number of goods now in the cart. */
public class CartAddResult {
    public PageResult status;
    public int count;

    public CartAddResult(JSONObject json) {
        this.status = new PageResult(json.optJSONObject("StatusInfo"));
        this.count = json.optInt("count");
    }
}
