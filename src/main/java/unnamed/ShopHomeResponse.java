/*
 * Parses a shop home reply: the status, the shop's id, name and banner, then two lists. Categories
 * are built as ShopCategory objects and goods as DynamicImageInfo objects.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A shop's home: its name and banner, its goods categories and (a filtered page of) its goods. */
public class ShopHomeResponse implements Serializable {
    public PageResult status;
    public long shopId;
    public String name;
    public String bannerUrl;
    /**
     * ShopCategory objects, in the order the server sent them.
     */
    public ArrayList categories = new ArrayList();
    /** DynamicImageInfo: the goods. */
    public ArrayList goods = new ArrayList();

    public ShopHomeResponse(JSONObject json) {
        // The status is built whether or not "StatusInfo" is present.
        this.status = new PageResult(json.optJSONObject("StatusInfo"));
        this.shopId = json.optLong("shopId");
        this.name = json.optString("name");
        this.bannerUrl = json.optString("bannerUrl");
        // A missing array leaves its list empty, so callers can iterate without a null check.
        JSONArray array = json.optJSONArray("categories");
        for (int i = 0; array != null && i < array.length(); i++) {
            this.categories.add(new ShopCategory(array.optJSONObject(i)));
        }
        // The same local variable is reused for the goods array, which is parsed the same way.
        array = json.optJSONArray("goods");
        for (int i = 0; array != null && i < array.length(); i++) {
            this.goods.add(new DynamicImageInfo(array.optJSONObject(i)));
        }
    }
}
