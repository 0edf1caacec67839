/*
 * Runs one background request for the cart count and stores it in MyApplication.unreadCount only
 * when the reply's status reports success; nothing is passed back to the activity.
 */
package unnamed;

import android.os.AsyncTask;

import org.json.JSONObject;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.MyApplication;

/** Fetches the number of goods in the user's cart into the app-wide count. */
public final class CartCountTask extends AsyncTask<Void, Void, Void> {
    private final BaseActivity activity;

    public CartCountTask(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            JSONObject json = HttpClient.request(activity, UrlConfig.getBaseUrl(activity, "") + "/weshop/order/WsShopCartCount." + UrlConfig.extension
                    + "?" + UrlConfig.getCommonParams(activity).substring(1), 0, true, false);
            if (new PageResult(json.optJSONObject("StatusInfo")).success) {
                MyApplication.unreadCount = json.optInt("count");
            }
        } catch (Exception e) {
            // On any failure the stored count keeps its previous value.
            e.printStackTrace();
        }
        return null;
    }
}
