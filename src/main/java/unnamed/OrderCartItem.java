/*
 * Plain data holder for cart order rows whose fields are filled in elsewhere; shopId links each
 * row to its shop's remark entry.
 */
package unnamed;

/**
 * A row of the cart order: a goods line of a shop (no name), or the shop's closing row (its name,
 * its subtotal and the remark for it). The last goods line of a shop is "grouped": it shows the
 * shop's discounts and options.
 */
public class OrderCartItem {
    public String name;
    public double price;
    public String title;
    public int count;
    public String spec;
    public Money subtotalFormatter;
    public boolean grouped;
    public int groupIndex;
    public int tagFlag;
    public String tagValue;
    public int hintFlag;
    public String hintValue;
    public int shopId;
}
