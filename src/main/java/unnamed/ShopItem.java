/*
 * Parses another goods item of the same shop, with its title, picture address and the action that
 * opens it.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** Another goods of the same shop, shown on the detail page's shop card. */
public class ShopItem implements Serializable {
    public String title;
    public String picUrl;
    public ActionItem action;

    public ShopItem(JSONObject json) {
        this.title = json.optString("title");
        this.picUrl = json.optString("picUrl");
        // The action object is read through ItemDetail.object rather than directly from the JSON.
        this.action = new ActionItem(ItemDetail.object(json, "action"));
    }
}
