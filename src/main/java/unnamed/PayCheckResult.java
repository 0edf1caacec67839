/*
 * Reads a paid check: StatusInfo plus the "paid" flag, which is false when absent.
 */
package unnamed;

import org.json.JSONObject;

/** The server's answer whether orders are paid. */
public class PayCheckResult {
    public PageResult status;
    public boolean paid;

    public PayCheckResult(JSONObject json) {
        this.status = new PageResult(json.optJSONObject("StatusInfo"));
        this.paid = json.optBoolean("paid");
    }
}
