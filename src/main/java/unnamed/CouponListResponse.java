/*
 * Parses a coupon list reply into two lists of Coupon and optional paging information; both lists
 * are always non-null, though they may be empty.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** The user's coupons, all of them or one page, and any extra ones the server adds. */
public class CouponListResponse {
    public PageResult status;
    public ArrayList coupons;
    public ArrayList extraCoupons;
    public PageInfo pageInfo;

    public CouponListResponse(JSONObject json) {
        this.status = new PageResult(json.optJSONObject("StatusInfo"));
        this.coupons = coupons(json.optJSONArray("coupons"));
        this.extraCoupons = coupons(json.optJSONArray("extraCoupons"));
        // pageInfo stays null when the reply has none, as when all coupons come in one reply.
        if (json.optJSONObject("pageInfo") != null) {
            this.pageInfo = new PageInfo(json.optJSONObject("pageInfo"));
        }
    }

    /**
     * A null array yields an empty list rather than null, because the loop condition checks the
     * array before each index; each element becomes a Coupon in array order.
     */
    static ArrayList coupons(JSONArray array) {
        ArrayList list = new ArrayList();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(new Coupon(array.optJSONObject(i)));
        }
        return list;
    }
}
