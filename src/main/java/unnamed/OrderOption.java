/*
 * Plain holder for one coupon choice whose fields are set by the code that builds it; fromItem and
 * toItem each wrap one label string.
 */
package unnamed;

/**
 * A coupon choice for a shop of the cart order: 1 switches from one coupon to another, 3 adds
 * one, 0 uses none. Its id is the coupon's (-1 for none).
 */
public class OrderOption {
    public int type;
    public boolean enabled;
    public int id;
    public Label fromItem;
    public Label toItem;

    public static class Label {
        public String label;

        public Label(String label) {
            this.label = label;
        }
    }
}
