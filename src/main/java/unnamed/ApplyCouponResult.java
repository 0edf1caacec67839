/*
 * Parses the coupon-and-shipping reply into a status and three nested value objects, each of which
 * reads its amounts through Money.of.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The coupons and shipping of a buy-now order as the server works them out for a quantity and a
 * receiver: how many coupons fit and the best one's amount, the shipping fee, the shop's discount.
 */
public class ApplyCouponResult {
    public PageResult status;
    public CouponInfo couponInfo;
    public ShippingInfo shippingInfo;
    public Discount discount;

    public ApplyCouponResult(JSONObject json) {
        this.status = new PageResult(json.optJSONObject("StatusInfo"));
        // couponInfo is never null, because a missing object is parsed from an empty one and count
        // becomes 0. shippingInfo and discount stay null when absent, so callers must check them.
        this.couponInfo = new CouponInfo(json.optJSONObject("couponInfo") != null ? json.optJSONObject("couponInfo") : new JSONObject());
        this.shippingInfo = json.optJSONObject("shippingInfo") == null ? null : new ShippingInfo(json.optJSONObject("shippingInfo"));
        this.discount = json.optJSONObject("discount") == null ? null : new Discount(json.optJSONObject("discount"));
    }

    public static class CouponInfo {
        public int count;
        public Money discount;
        public Money coupon;

        CouponInfo(JSONObject json) {
            // optInt gives 0 when count is missing or not a number, which is also what the
            // empty-object fallback above produces.
            this.count = json.optInt("count");
            this.discount = Money.of(json, "discount");
            this.coupon = Money.of(json, "coupon");
        }
    }

    public static class ShippingInfo {
        public Money fee;

        ShippingInfo(JSONObject json) {
            this.fee = Money.of(json, "fee");
        }
    }

    public static class Discount {
        public Money coupon;

        Discount(JSONObject json) {
            this.coupon = Money.of(json, "coupon");
        }
    }
}
