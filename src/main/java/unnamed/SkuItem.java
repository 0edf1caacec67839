/*
 * Parses one SKU from JSON.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** One sellable combination of a goods' specs, with its own stock and price. */
public class SkuItem implements Serializable {
    public int id;
    public int stock;
    /**
     * Kept as the string the server sent, with no numeric parsing. Missing id and stock give 0.
     */
    public String price;

    public SkuItem(JSONObject json) {
        this.id = json.optInt("id");
        this.stock = json.optInt("stock");
        this.price = json.optString("price");
    }
}
