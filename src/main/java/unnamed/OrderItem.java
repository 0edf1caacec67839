/*
 * Parses one order entry from JSON and reads every field whatever role the entry plays, so coupon
 * fields and goods fields sit side by side and the unused ones keep their defaults.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An entry of an order. On the buy-now screen it is a coupon the order may use: type 1 takes
 * its amount off above a threshold, 3 takes it off outright, 0 uses none (the best one applies).
 * In the order list and detail it is a goods row (product set) with its actions; an entry
 * without product stands for the order's summary.
 */
public class OrderItem implements Serializable {
    public int type;
    public Money amount;
    public Money threshold;
    public int couponId;
    public long itemId;
    public long orderId;
    public String imageUrl;
    public String shopName;
    public String product;
    public String channel;
    public String title;
    public String sku;
    public Money price;
    public int number;
    public ArrayList actions;

    public OrderItem(JSONObject json) {
        this.type = json.optInt("type");
        // amount and threshold are null when their keys are absent, unlike price, which is always
        // a Money.
        this.amount = Money.of(json, "amount");
        this.threshold = Money.of(json, "threshold");
        // -1 when absent, the same value the coupon listener stores for no coupon.
        this.couponId = json.optInt("couponId", -1);
        this.itemId = json.optLong("itemId");
        this.orderId = json.optLong("orderId");
        this.imageUrl = json.optString("imageUrl");
        this.shopName = json.optString("shopName");
        // null only when the key is absent, which is what separates the summary entry; an empty
        // string still counts as a goods row.
        this.product = json.has("product") ? json.optString("product") : null;
        this.channel = json.optString("channel");
        this.title = json.optString("title");
        this.sku = json.optString("sku");
        this.price = new Money(json.optJSONObject("price"));
        this.number = json.optInt("number");
        this.actions = ActionItem.list(json.optJSONArray("actions"));
    }
}
