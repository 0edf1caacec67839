/*
 * Wraps a single order id in a Serializable object.
 */
package unnamed;

import java.io.Serializable;

/** The order a screen is about, by its id. */
public class OrderInfo implements Serializable {
    public long orderId;

    public OrderInfo(long orderId) {
        this.orderId = orderId;
    }
}
