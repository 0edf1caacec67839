/*
 * Parses one nearby shop from JSON. The same type serves both a row of the nearby list and the
 * shop detail page.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A shop near the user: a row of the nearby list, and the shop location detail ("AroundShopDetail"). */
public class ShopInfo implements Serializable {
    public int shopId;
    /**
     * The empty-string initialisers are overwritten by the constructor. optString already gives an
     * empty string for missing keys, so these strings are never null.
     */
    public String imageUrl = "";
    public String name = "";
    public String openHours = "";
    public String address = "";
    public int discountType;
    public String summary = "";
    public String phone = "";
    public String pageUrl = "";
    public String notice = "";

    public ShopInfo(JSONObject json) {
        // Missing numeric keys give 0.
        this.shopId = json.optInt("shopId");
        this.imageUrl = json.optString("imageUrl");
        this.name = json.optString("name");
        this.openHours = json.optString("openHours");
        this.address = json.optString("address");
        this.discountType = json.optInt("discountType");
        this.summary = json.optString("summary");
        this.phone = json.optString("phone");
        this.pageUrl = json.optString("pageUrl");
        this.notice = json.optString("notice");
    }
}
