/*
 * Builds its layout in code: a summary line above a list of shops. It fetches the cart on a worker
 * thread at construction and again whenever any screen reports result 10009 to the activity. The
 * reply is read on the handler's thread. A failed StatusInfo shows the error. Otherwise the
 * summary text and the list adapter are replaced.
 */
package cn.zhui.client3769971.view;

import android.content.Intent;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.R;

import unnamed.ActionHelper;
import unnamed.ActivityResultListener;
import unnamed.CartListAdapter;
import unnamed.HttpClient;
import unnamed.PageResult;
import unnamed.UrlConfig;

/**
 * The user's cart (action type 250): its shops with their goods, counts and totals, each with its
 * checkout; the list loads again when an order of it has been placed (result 10009).
 */
public class WeShopCartView extends LinearLayout {
    private BaseActivity activity;
    /**
     * Bound to the looper of the thread that constructs the view, which is where the reply gets
     * applied.
     */
    private final Handler handler = new Handler();
    private ListView list;
    private TextView summary;

    public WeShopCartView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        summary = new TextView(activity);
        summary.setId(R.id.cart_summary);
        addView(summary);
        list = new ListView(activity);
        list.setId(R.id.cart_shops);
        addView(list, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        activity.resultListeners.add(new ActivityResultListener() {
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                // Only resultCode is checked, so any request that finishes with 10009 reloads the
                // cart.
                if (resultCode == 10009) {
                    load();
                }
            }
        });
        load();
    }

    private void load() {
        new Thread(new Runnable() {
            public void run() {
                try {
                    // The request runs off the main thread, and its address carries only the
                    // common parameters.
                    final JSONObject reply = HttpClient.request(activity, UrlConfig.getBaseUrl(activity, "") + "/weshop/order/WsShopCart." + UrlConfig.extension
                            + "?" + UrlConfig.getCommonParams(activity), 0, false, false);
                    handler.post(new Runnable() {
                        public void run() {
                            // optJSONObject gives null when StatusInfo is missing, and that null
                            // is passed on to PageResult.
                            PageResult status = new PageResult(reply.optJSONObject("StatusInfo"));
                            if (!status.success) {
                                ActionHelper.showError(activity, status.message, status);
                                return;
                            }
                            // A count of 0 shows the empty text. Otherwise the count and
                            // goodsTotal fill the summary format. A missing count reads as 0 and a
                            // missing goodsTotal as NaN.
                            summary.setText(reply.optInt("count") == 0 ? activity.getString(R.string.cart_empty)
                                    : activity.getString(R.string.cart_summary, reply.optInt("count"), reply.optDouble("goodsTotal")));
                            // Each load sets a new adapter over the shops array, replacing the
                            // previous list wholesale.
                            list.setAdapter(new CartListAdapter(WeShopCartView.this, activity, reply.optJSONArray("shops")));
                        }
                    });
                } catch (Exception e) {
                    // A failed request is only printed, and the screen keeps what it already
                    // showed.
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
