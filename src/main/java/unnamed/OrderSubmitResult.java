/*
 * Parses the submit reply: the status, whether payment is needed, the tid, and the pay types,
 * which SubmitResponse.ints reads from the same JSON.
 */
package unnamed;

import org.json.JSONObject;

/** The server's answer to a buy-now order: its id, and whether (and how) it is to be paid. */
public class OrderSubmitResult {
    public PageResult status;
    public boolean needsPayment;
    public long tid;
    public int[] payTypes;

    public OrderSubmitResult(JSONObject json) {
        this.status = new PageResult(json.optJSONObject("StatusInfo"));
        this.needsPayment = json.optBoolean("needPay");
        this.tid = json.optLong("tid");
        this.payTypes = SubmitResponse.ints(json);
    }
}
