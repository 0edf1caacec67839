/*
 * Reads mode, title and price from JSON. Absent keys give mode 0 and an empty title, and the price
 * comes from Money.of on the price key.
 */
package unnamed;

import org.json.JSONObject;

/** The shipping of one shop's order: mode 0 (or -1) free, with why; 1 charged, with its price. */
public class FreightQuote {
    public int mode;
    public String title;
    public Money price;

    public FreightQuote(JSONObject json) {
        this.mode = json.optInt("mode");
        this.title = json.optString("title");
        this.price = Money.of(json, "price");
    }
}
