/*
 * Fetches an item's detail HTML on a background thread and puts it into a TextView on the UI
 * thread. The text is returned only when the reply's StatusInfo reports success; every other
 * outcome becomes null, and the fallback text applies.
 */
package unnamed;

import android.os.AsyncTask;
import android.text.Html;
import android.widget.TextView;

import org.json.JSONObject;

import cn.zhui.client3769971.BaseActivity;

/** Loads a goods' detail text into its view; on failure the view shows the given fallback text. */
public final class DetailInfoTask extends AsyncTask<Void, Void, String> {
    private final BaseActivity activity;
    private final TextView target;
    private final String fallback;
    private final long itemId;

    public DetailInfoTask(BaseActivity activity, TextView target, String fallback, long itemId) {
        this.activity = activity;
        this.target = target;
        this.fallback = fallback;
        this.itemId = itemId;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            // The URL joins the base URL, the item path, the configured extension, ItemID and the
            // common parameters; for example, itemId 42 gives WsItemInfo.<extension>?ItemID=42
            // followed by those parameters.
            JSONObject json = HttpClient.request(activity, UrlConfig.getBaseUrl(activity, "") + "/weshop/item/WsItemInfo." + UrlConfig.extension
                    + "?ItemID=" + itemId + UrlConfig.getCommonParams(activity), 0, true, false);
            return new PageResult(json.optJSONObject("StatusInfo")).success ? json.optString("html") : null;
        } catch (Exception e) {
            // Any exception, from the network or from parsing, is printed and ends as null, the
            // same result as a failed status.
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String html) {
        if (html != null) {
            target.setText(Html.fromHtml(html));
        } else if (fallback != null) {
            target.setText(fallback);
        }
    }
}
