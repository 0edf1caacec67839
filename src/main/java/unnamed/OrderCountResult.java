/*
 * Parses the order counts reply: the status block plus one counter per waiting state, each reading
 * as 0 when its key is missing or unreadable.
 */
package unnamed;

import org.json.JSONObject;

/** How many of the user's orders wait in each state. */
public class OrderCountResult {
    public PageResult status;
    public int pendingPaymentCount;
    public int pendingShipmentCount;
    public int pendingReceiptCount;
    public int pendingReviewCount;
    public int refundCount;

    public OrderCountResult(JSONObject json) {
        this.status = new PageResult(json.optJSONObject("StatusInfo"));
        this.pendingPaymentCount = json.optInt("pendingPayment");
        this.pendingShipmentCount = json.optInt("pendingShipment");
        this.pendingReceiptCount = json.optInt("pendingReceipt");
        this.pendingReviewCount = json.optInt("pendingReview");
        this.refundCount = json.optInt("refund");
    }
}
