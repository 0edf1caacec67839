/*
 * Reads StatusInfo, orderInfo and verifyKey from the reply. An absent string reads as empty rather
 * than null.
 */
package unnamed;

import org.json.JSONObject;

/** The server's pay info for orders: the order text for the payment SDK and the key its answer is checked with. */
public class PayResponse {
    public PageResult status;
    public String orderInfo;
    public String verifyKey;

    public PayResponse(JSONObject json) {
        this.status = new PageResult(json.optJSONObject("StatusInfo"));
        this.orderInfo = json.optString("orderInfo");
        this.verifyKey = json.optString("verifyKey");
    }
}
