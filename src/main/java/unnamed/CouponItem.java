/*
 * Plain holder for one shop's coupon choice, with no logic of its own.
 */
package unnamed;

/** The coupon chosen for a shop of the cart order; -1 when none. */
public class CouponItem {
    public boolean selected;
    public int couponId = -1;
    public int shopId;
}
