package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * An entry of an order. On the buy-now screen it is a coupon the order may use: type 1 takes
 * its amount off above a threshold, 3 takes it off outright, 0 uses none (the best one applies).
 */
public class OrderItem implements Serializable {
    public int type;
    public Money amount;
    public Money threshold;
    public int couponId;

    public OrderItem(JSONObject json) {
        this.type = json.optInt("type");
        this.amount = Money.of(json, "amount");
        this.threshold = Money.of(json, "threshold");
        this.couponId = json.optInt("couponId", -1);
    }
}
