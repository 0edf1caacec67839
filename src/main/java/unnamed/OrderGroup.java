/*
 * Parses one order of the order list: its id, title, status text, price, seller uid, goods rows as
 * OrderItem entries, and its actions. The actions field starts as an empty list but is then
 * replaced by the result of ActionItem.list.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** One order in the user's order list: its goods, status, amount and the two actions a row offers. */
public class OrderGroup implements Serializable {
    public long id;
    public ArrayList items = new ArrayList();
    public String title;
    public String statusText;
    public Money price;
    public ArrayList actions = new ArrayList();
    public long sellerUid;

    public OrderGroup(JSONObject json) {
        this.id = json.optLong("id");
        this.title = json.optString("title");
        this.statusText = json.optString("statusText");
        // A missing price still gets a Money with empty text, so format() returns an empty string.
        this.price = new Money(json.optJSONObject("price"));
        this.sellerUid = json.optLong("sellerUid");
        JSONArray array = json.optJSONArray("items");
        for (int i = 0; array != null && i < array.length(); i++) {
            this.items.add(new OrderItem(array.optJSONObject(i)));
        }
        this.actions = ActionItem.list(json.optJSONArray("actions"));
    }
}
