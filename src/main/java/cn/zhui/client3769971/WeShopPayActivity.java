/*
 * Reads the orders, payee, request code and allowed pay types from the intent. It builds a screen
 * with the order numbers, an SDK button for each type 1 in the list, a check button and a cancel
 * button. startPay fetches type 1 pay info on a worker thread, then on the UI thread stores it in
 * payInfo and passes its order info to a PayProcessor together with handler, a PayResultHandler2
 * bound to this activity. The check and cancel listeners are separate classes that read this
 * activity's state through the static getters.
 */
package cn.zhui.client3769971;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ActionHelper;
import unnamed.HttpClient;
import unnamed.PayCancelClickListener;
import unnamed.PayCheckDialogClickListener;
import unnamed.PayProcessor;
import unnamed.PayResponse;
import unnamed.PayResultHandler2;
import unnamed.UrlConfig;

/**
 * Pays submitted orders: one order ("TID") or several ("TIDs", comma separated), with the pay
 * types in "PayTypeList". Pay type 1 goes to the payment SDK; the user may ask the server whether
 * the orders are paid, or give up. Opened with "RequestCode" 60235 by the order pages.
 */
public class WeShopPayActivity extends Activity {
    /**
     * 0 means no single order was passed; in that case the tids text is what gets shown.
     */
    private long tid;
    /**
     * Never null after onCreate, because a missing extra becomes the empty string, so the URL
     * never contains the text null.
     */
    private String tids;
    private long toUid;
    private int requestCode;
    private PayResponse payInfo;
    /**
     * Built with the activity on the UI thread, so posts from the worker run there; the same
     * handler is also passed to PayProcessor.pay.
     */
    private final Handler handler = new PayResultHandler2(this);
    private ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.pay_title);
        tid = getIntent().getLongExtra("TID", 0);
        tids = getIntent().getStringExtra("TIDs") != null ? getIntent().getStringExtra("TIDs") : "";
        toUid = getIntent().getLongExtra("toUID", 0);
        // Falls back to 60234 when the extra is missing; the value goes to
        // PayCheckDialogClickListener.
        requestCode = getIntent().getIntExtra("RequestCode", 60234);
        int[] payTypes = getIntent().getIntArrayExtra("PayTypeList");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView orders = new TextView(this);
        orders.setId(R.id.pay_orders);
        // A single TID takes precedence: with TID 12 and TIDs "5,6" the text shows 12, and with
        // TID 0 it shows 5,6.
        orders.setText(getString(R.string.pay_orders, tid != 0 ? String.valueOf(tid) : tids));
        root.addView(orders);
        // A null PayTypeList gives no pay button. Values other than 1 are skipped, and a repeated
        // 1 adds a second button with the same id.
        for (int i = 0; payTypes != null && i < payTypes.length; i++) {
            if (payTypes[i] == 1) {
                root.addView(button(R.id.pay_sdk, R.string.pay_sdk, new View.OnClickListener() {
                    public void onClick(View v) {
                        startPay();
                    }
                }));
            }
        }
        root.addView(button(R.id.pay_check, R.string.pay_check, new View.OnClickListener() {
            public void onClick(View v) {
                // The user is asked before the check runs; only the positive button triggers it.
                new AlertDialog.Builder(WeShopPayActivity.this).setTitle(R.string.appname).setMessage(R.string.pay_check_question)
                        .setPositiveButton(R.string.forward, new PayCheckDialogClickListener(WeShopPayActivity.this, requestCode))
                        .setNegativeButton(R.string.cancel, null).show();
            }
        }));
        root.addView(button(R.id.pay_cancel, R.string.pay_cancel, new PayCancelClickListener(this)));
        setContentView(root);
    }

    private Button button(int id, int text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    /** Fetches the orders' pay info from the server and hands it to the payment SDK. */
    private void startPay() {
        // Not cancelable, and shown before the thread starts. Every failure path below calls
        // hideProgress; when the SDK call succeeds, the dialog is left up.
        progress = ProgressDialog.show(this, null, getString(R.string.loading), true, false);
        new Thread(new Runnable() {
            public void run() {
                try {
                    // tid and tids go into the query as they are, and PayType is fixed at 1. With
                    // TID 0 and TIDs "5,6" the request carries TID=0&TIDs=5,6&PayType=1 followed
                    // by the common parameters.
                    final PayResponse response = new PayResponse(HttpClient.request(WeShopPayActivity.this, UrlConfig.getBaseUrl(WeShopPayActivity.this, "")
                            + "/pay/PayGet." + UrlConfig.extension + "?TID=" + tid + "&TIDs=" + tids + "&PayType=1" + UrlConfig.getCommonParams(WeShopPayActivity.this), 0, false, false));
                    // Control moves back to the UI thread because payInfo, the dialog and the SDK
                    // call are handled there.
                    handler.post(new Runnable() {
                        public void run() {
                            payInfo = response;
                            // Short-circuit: the SDK is called only when the server reported
                            // success. A false return from pay is treated like a server failure,
                            // closing the dialog and showing the status message.
                            if (!response.status.success || !new PayProcessor().pay(response.orderInfo, handler, 1, WeShopPayActivity.this)) {
                                hideProgress();
                                ActionHelper.showError(WeShopPayActivity.this, response.status.message, response.status);
                            }
                        }
                    });
                } catch (Exception e) {
                    // A network or parse error shows no message; only the dialog is closed.
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        public void run() {
                            hideProgress();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * progress is null until startPay first runs, hence the check.
     */
    public void hideProgress() {
        if (progress != null) {
            progress.dismiss();
        }
    }

    public static long getTid(WeShopPayActivity activity) {
        return activity.tid;
    }

    public static String getTids(WeShopPayActivity activity) {
        return activity.tids;
    }

    public static long getToUid(WeShopPayActivity activity) {
        return activity.toUid;
    }

    public static Handler getHandler(WeShopPayActivity activity) {
        return activity.handler;
    }

    public static PayResponse getPayInfo(WeShopPayActivity activity) {
        return activity.payInfo;
    }

    public static int getRequestCode(WeShopPayActivity activity) {
        return activity.requestCode;
    }
}
