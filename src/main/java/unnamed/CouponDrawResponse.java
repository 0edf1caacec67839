/*
 * Parses the reply to redeeming a code; coupon stays null when the reply has no "coupon" object,
 * so callers check it before use.
 */
package unnamed;

import org.json.JSONObject;

/** The reply to redeeming a code: the coupon it gave. */
public class CouponDrawResponse {
    public PageResult status;
    public Coupon coupon;

    public CouponDrawResponse(JSONObject json) {
        this.status = new PageResult(json.optJSONObject("StatusInfo"));
        if (json.optJSONObject("coupon") != null) {
            this.coupon = new Coupon(json.optJSONObject("coupon"));
        }
    }
}
