/*
 * Parses one entry of a freight reply. A missing quote object is read as an empty one, so quote is
 * never null.
 */
package unnamed;

import org.json.JSONObject;

/** The shipping quote of the shop whose id is its type. */
public class FreightItem {
    public int type;
    public FreightQuote quote;

    public FreightItem(JSONObject json) {
        this.type = json.optInt("type");
        this.quote = new FreightQuote(json.optJSONObject("quote") != null ? json.optJSONObject("quote") : new JSONObject());
    }
}
