/*
 * Builds the goods requests of the shop and parses their replies.
 */
package unnamed;

import android.content.Context;

/** The shop's goods requests. */
public final class ShopApi {
    /** Collects goods; the parameters come from the goods' collect action. */
    public static CollectResult collect(Context context, String params) throws Exception {
        // The params string is inserted raw after "?", so it has to be query-encoded already. The
        // common parameters are appended straight after it.
        return new CollectResult(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/item/WsItemCollect." + UrlConfig.extension
                + "?" + params + UrlConfig.getCommonParams(context), 0, false, true));
    }
}
