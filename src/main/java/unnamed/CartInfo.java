/*
 * Parses the cart-order reply into top-level order fields and a list of Shop entries, one per
 * element of the shops array. Missing objects become empty ones, so addressAction and each shop's
 * freight are never null, while receiver stays null when there is none. hasReceiver is read on its
 * own and is not derived from receiver.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A cart order before it is placed: the cart's goods by shop with their subtotals, the coupons
 * each shop may use and the one chosen, shipping to the default receiver, and the identity that
 * the submit repeats.
 */
public class CartInfo {
    public PageResult status;
    public String cartId;
    public String orderIdentity;
    public boolean hasReceiver;
    public ReceiverInfo receiver;
    /** Adds a receiver address. */
    public ActionItem addressAction;
    public String currency;
    public ArrayList<Shop> shops = new ArrayList<Shop>();

    public CartInfo(JSONObject json) {
        this.status = new PageResult(json.optJSONObject("StatusInfo"));
        this.cartId = json.optString("cartId");
        this.orderIdentity = json.optString("orderIdentity");
        this.hasReceiver = json.optBoolean("hasReceiver");
        this.receiver = json.optJSONObject("receiver") == null ? null : new ReceiverInfo(json.optJSONObject("receiver"));
        this.addressAction = new ActionItem(json.optJSONObject("addressAction") != null ? json.optJSONObject("addressAction") : new JSONObject());
        // When currency is absent, the "¥" symbol is used.
        this.currency = json.optString("currency", "¥");
        JSONArray array = json.optJSONArray("shops");
        // A missing shops array leaves the list empty instead of throwing, because the null check
        // is part of the loop condition.
        for (int i = 0; array != null && i < array.length(); i++) {
            this.shops.add(new Shop(array.optJSONObject(i)));
        }
    }

    public static class Shop {
        public int shopId;
        public String name;
        public double goodsTotal;
        /** Lines: title, spec, price, num, stock. */
        public JSONArray items;
        /** The coupons the shop's goods may use: couponId, label, value. */
        public JSONArray coupons;
        public int couponId;
        public double discount;
        public FreightItem freight;

        Shop(JSONObject json) {
            this.shopId = json.optInt("shopId");
            this.name = json.optString("name");
            this.goodsTotal = json.optDouble("goodsTotal");
            // items and coupons fall back to empty arrays, so callers can take their length
            // without a null check.
            this.items = json.optJSONArray("items") != null ? json.optJSONArray("items") : new JSONArray();
            this.coupons = json.optJSONArray("coupons") != null ? json.optJSONArray("coupons") : new JSONArray();
            // couponId defaults to -1 and discount to 0 when absent, so a shop with no chosen
            // coupon reads as -1 with no discount.
            this.couponId = json.optInt("couponId", -1);
            this.discount = json.optDouble("discount", 0);
            this.freight = new FreightItem(json.optJSONObject("freight") != null ? json.optJSONObject("freight") : new JSONObject());
        }
    }
}
