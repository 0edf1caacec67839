/*
 * Parses the buy-now order reply into one object: the status, the order identity, the receiver,
 * the seller entries, the coupon entries, the chosen goods, the delivery type and an optional
 * action. Optional objects become null when absent, but the selected goods are always built, from
 * an empty object if needed. The same JSON is also handed to ApplyCouponResult.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A buy-now order before it is placed: the goods, SKU and quantity chosen, the user's default
 * receiver, the coupons the order may use, its coupons and shipping as worked out so far, the
 * seller, and the identity that the submit repeats.
 */
public class OrderData implements Serializable {
    public PageResult status;
    public String orderIdentity;
    public boolean hasAddress;
    public ReceiverInfo receiver;
    /** OrderReceiverEntry: the seller. */
    public ArrayList receivers = new ArrayList();
    /** OrderItem: the coupons, the first of type 0 (none chosen). */
    public ArrayList items = new ArrayList();
    public SelectedItem selected;
    public String deliverType;
    /** A link the server offers with the order, such as its terms. */
    public ActionItem action;
    /**
     * Transient, so an OrderData restored by Java deserialization has this field null until it is
     * set again.
     */
    public transient ApplyCouponResult coupons;

    public OrderData(JSONObject json) {
        this.status = new PageResult(json.optJSONObject("StatusInfo"));
        this.orderIdentity = json.optString("orderIdentity");
        this.hasAddress = json.optBoolean("hasAddress");
        // A null receiver is what the submit click checks before it asks for an address instead of
        // ordering.
        this.receiver = json.optJSONObject("receiver") == null ? null : new ReceiverInfo(json.optJSONObject("receiver"));
        JSONArray array = json.optJSONArray("receivers");
        for (int i = 0; array != null && i < array.length(); i++) {
            this.receivers.add(new OrderReceiverEntry(array.optJSONObject(i)));
        }
        array = json.optJSONArray("coupons");
        for (int i = 0; array != null && i < array.length(); i++) {
            this.items.add(new OrderItem(array.optJSONObject(i)));
        }
        // An empty object still yields defaults: skuId -1, quantity 1 and empty price text.
        this.selected = new SelectedItem(json.optJSONObject("selected") != null ? json.optJSONObject("selected") : new JSONObject());
        this.deliverType = json.optString("deliverType");
        this.action = json.optJSONObject("action") == null ? null : new ActionItem(json.optJSONObject("action"));
        this.coupons = new ApplyCouponResult(json);
    }

    /** The goods being bought. */
    public static class SelectedItem implements Serializable {
        public long itemId;
        public long skuId;
        public long sellerId;
        public String title;
        public String spec;
        public Money price;
        public int quantity;
        public int maxQuantity;

        SelectedItem(JSONObject json) {
            this.itemId = json.optLong("itemId");
            // A default of -1 keeps an absent skuId distinct from a real 0.
            this.skuId = json.optLong("skuId", -1);
            this.sellerId = json.optLong("sellerId");
            this.title = json.optString("title");
            this.spec = json.optString("spec");
            this.price = new Money(json.optJSONObject("price"));
            // Defaults to 1, so a missing quantity still prices one unit in the coupon listener's
            // totals.
            this.quantity = json.optInt("quantity", 1);
            // No default is given, so a missing maxQuantity reads as 0.
            this.maxQuantity = json.optInt("maxQuantity");
        }
    }
}
