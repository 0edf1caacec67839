/*
 * Parses the reply for one shop's location detail.
 */
package unnamed;

import org.json.JSONObject;

/** The shop location detail; detail is null when the server has no such shop. */
public class ShopDetailResult {
    public ShopInfo detail;

    public ShopDetailResult(JSONObject json) {
        // detail is set only when "detail" is a JSON object. Callers must check it for null.
        if (json.optJSONObject("detail") != null) {
            this.detail = new ShopInfo(json.optJSONObject("detail"));
        }
    }
}
