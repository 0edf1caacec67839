/*
 * Builds a vertical page of a status line, a list that fills the remaining height and a two-button
 * bar, then fills it from an order that is loaded off the main thread. setup records the order id
 * on the activity and starts an OrderDetailLoadTask. The static accessors hand the page's
 * activity, handler and stored result to the helper classes, and reload posts the drawing to the
 * main looper. A result must be stored with setResult before reload runs, because the posted code
 * reads it directly. The activity's reloadCallback starts a fresh load in the same way setup does.
 */
package cn.zhui.client3769971.view;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.R;

import unnamed.ActionHelper;
import unnamed.ActionItem;
import unnamed.DetailUpdateCallback;
import unnamed.OrderDetail;
import unnamed.OrderDetailActivityResultListener;
import unnamed.OrderDetailAdapter;
import unnamed.OrderDetailDismissListener;
import unnamed.OrderDetailLoadTask;
import unnamed.OrderDetailPayListener;
import unnamed.OrderDetailActionListener;
import unnamed.OrderDetailSelectListener;
import unnamed.OrderInfo;

/**
 * One order (type 234, "OID=" in the parameter): its status, goods rows with their actions, the
 * summary and receiver, and the order's own actions below; a child screen's 60235 reloads it.
 */
public class WeShopOrderDetailPage extends LinearLayout {
    private BaseActivity activity;
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread even when reload is
     * called from the loader's thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OrderDetail result;
    private final TextView statusView;
    private final ListView listView;
    private final Button firstButton;
    private final Button secondButton;

    public WeShopOrderDetailPage(Context context) {
        super(context);
        setOrientation(VERTICAL);
        statusView = new TextView(context);
        statusView.setId(R.id.order_detail_status);
        statusView.setPadding(16, 16, 16, 16);
        addView(statusView);
        listView = new ListView(context);
        listView.setId(R.id.order_detail_list);
        // Height 0 with weight 1 makes the list take all the height left over after the status
        // line and the button bar.
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(context);
        firstButton = new Button(context);
        firstButton.setId(R.id.order_detail_first);
        secondButton = new Button(context);
        secondButton.setId(R.id.order_detail_second);
        bar.addView(firstButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(secondButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(bar);
    }

    public void setup(BaseActivity activity, ActionItem item) {
        this.activity = activity;
        // Prefixing "?" makes the bare action parameter parse as a URI query; for "OID=42&X=1"
        // getQueryParameter returns "42". A missing OID gives order 0, and a non-numeric one makes
        // Long.parseLong throw.
        String oid = Uri.parse("?" + item.actionParam).getQueryParameter("OID");
        activity.order = new OrderInfo(oid == null ? 0 : Long.parseLong(oid));
        // A new listener is added to the activity's list on every setup call.
        activity.resultListeners.add(new OrderDetailActivityResultListener(this));
        // Replaces any earlier callback on the activity, so a later reload request loads this
        // page.
        activity.reloadCallback = new DetailUpdateCallback() {
            public void execute() {
                new Thread(new OrderDetailLoadTask(WeShopOrderDetailPage.this)).start();
            }
        };
        // Nothing is drawn until the load has stored a result and reload has run.
        new Thread(new OrderDetailLoadTask(this)).start();
    }

    /** Shows the order that was loaded; called on the loader's thread. */
    public void reload() {
        handler.post(new Runnable() {
            public void run() {
                statusView.setText(result.statusText);
                listView.setAdapter(new OrderDetailAdapter(WeShopOrderDetailPage.this, activity, result));
                // With no actions both buttons are hidden, one action shows only the first, and
                // two or more show both; actions past the second never get a button.
                firstButton.setVisibility(result.actions.size() > 0 ? VISIBLE : GONE);
                secondButton.setVisibility(result.actions.size() > 1 ? VISIBLE : GONE);
                if (result.actions.size() > 0) {
                    ActionItem first = result.actions.get(0);
                    firstButton.setText(first.title);
                    // A pay-list action gets the pay listener; any other first action gets the
                    // generic action listener.
                    firstButton.setOnClickListener(first.type == ActionHelper.TYPE_PAY_LIST ? new OrderDetailPayListener(WeShopOrderDetailPage.this, first)
                            : new OrderDetailActionListener(WeShopOrderDetailPage.this, first));
                }
                if (result.actions.size() > 1) {
                    secondButton.setText(result.actions.get(1).title);
                    // Only the second button takes the action's enabled flag; the first button is
                    // never enabled or disabled here.
                    secondButton.setEnabled(result.actions.get(1).enabled);
                    // This listener receives only the page, not the second action.
                    secondButton.setOnClickListener(new OrderDetailSelectListener(WeShopOrderDetailPage.this));
                }
            }
        });
    }

    public static BaseActivity getContext(WeShopOrderDetailPage page) {
        return page.activity;
    }

    public static Handler getHandler(WeShopOrderDetailPage page) {
        return page.handler;
    }

    public static OrderDetail getResult(WeShopOrderDetailPage page) {
        return page.result;
    }

    public static void setResult(WeShopOrderDetailPage page, OrderDetail detail) {
        page.result = detail;
    }

    /**
     * Returns a fresh OrderDetailLoadTask for this page, the same task that setup starts.
     */
    public static Runnable getPaymentTask(WeShopOrderDetailPage page) {
        return new OrderDetailLoadTask(page);
    }

    public static void showMessage(WeShopOrderDetailPage page, BaseActivity activity, String message) {
        // The dialog is titled with the app name, and its positive button's listener receives the
        // page.
        new AlertDialog.Builder(activity).setTitle(R.string.appname).setMessage(message)
                .setPositiveButton(R.string.forward, new OrderDetailDismissListener(page)).show();
    }
}
