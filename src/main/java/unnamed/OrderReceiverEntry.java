/*
 * Parses one receiver entry; either id reads as 0 when its key is missing.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** Who an order goes to: the seller's user id, and the user id that takes its payment. */
public class OrderReceiverEntry implements Serializable {
    public long uid;
    public long payUid;

    public OrderReceiverEntry(JSONObject json) {
        this.uid = json.optLong("uid");
        this.payUid = json.optLong("payUid");
    }
}
