/*
 * Parses one page of the nearby shop list, with its status, paging, shops and the list title.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** One page of the nearby shops. */
public class ShopListResult {
    public PageResult status;
    public PageInfo pagination;
    public ArrayList shops = new ArrayList();
    /** The title the server gives the list, which the hosting activity shows. */
    public String payload;

    public ShopListResult(JSONObject json) {
        this.status = new PageResult(json.optJSONObject("StatusInfo"));
        // pagination stays null when there is no "pageInfo" object, so paging code must check it
        // before use.
        if (json.optJSONObject("pageInfo") != null) {
            this.pagination = new PageInfo(json.optJSONObject("pageInfo"));
        }
        JSONArray array = json.optJSONArray("shops");
        // A missing "shops" array gives an empty page.
        for (int i = 0; array != null && i < array.length(); i++) {
            this.shops.add(new ShopInfo(array.optJSONObject(i)));
        }
        // Read from the "title" key, so the field name does not match its JSON key.
        this.payload = json.optString("title");
    }
}
