/*
 * Lists the user's orders page by page. setup records the activity, registers an
 * OrderListResultListener on it and starts an OrderLoader thread. The footer starts each further
 * page, and getActionCallback clears the list and reloads from page 1. pageIndex, the loading
 * flag, the last response, the order list and the adapter are shared with those helper objects
 * through the static getters and setters. onLoadSuccess, called off the UI thread, posts the
 * refresh to the main-looper handler. The footer shows only after a full page, and the go-shopping
 * button only when no orders are listed.
 */
package cn.zhui.client3769971.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.R;

import unnamed.ActionCallback;
import unnamed.ActionHelper;
import unnamed.ActionItem;
import unnamed.OrderListDialogDismissListener;
import unnamed.OrderListHomeClickListener;
import unnamed.ImageLoader;
import unnamed.OrderInfo;
import unnamed.OrderListAdapter;
import unnamed.OrderListResult;
import unnamed.OrderListResultListener;
import unnamed.OrderListRefresher;
import unnamed.OrderLoader;
import unnamed.ReturnToMainClickListener;

/**
 * The user's orders under the filter that the action's parameter names (type 232), 20 a page;
 * the footer loads the next page, a row opens the order, and a child screen's 60235 reloads.
 */
public class WeShopMyOrderView extends LinearLayout {
    /**
     * A page with exactly this many orders may have a successor, so the footer stays: 20 orders
     * keep it, 7 hide it.
     */
    private static final int PAGE_SIZE = 20;
    private BaseActivity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ListView listView;
    private final TextView footerView;
    private final View emptyView;
    private OrderListAdapter adapter;
    /**
     * Accumulates orders across pages; in this class it is cleared only by the action callback.
     */
    private final ArrayList orderList = new ArrayList();
    /**
     * The page most recently received; onLoadSuccess reads its order count, so it must be set
     * before that call.
     */
    private OrderListResult orderResponse;
    /**
     * Starts at 1; the footer increments it before starting a loader, and the action callback sets
     * it back to 1.
     */
    private int pageIndex = 1;
    /**
     * Written only through setLoading; while true, footer taps start nothing.
     */
    private boolean loading;

    public WeShopMyOrderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        Button home = new Button(context);
        home.setId(R.id.my_orders_home);
        home.setText(R.string.order_home);
        home.setOnClickListener(new OrderListHomeClickListener(this));
        addView(home);
        Button shop = new Button(context);
        shop.setId(R.id.my_orders_empty);
        shop.setText(R.string.order_go_shopping);
        shop.setOnClickListener(new ReturnToMainClickListener(this));
        // Hidden until a load finishes with no orders listed.
        shop.setVisibility(GONE);
        emptyView = shop;
        addView(shop);
        listView = new ListView(context);
        listView.setId(R.id.my_orders_list);
        footerView = new TextView(context);
        footerView.setId(R.id.my_orders_more);
        footerView.setText(R.string.order_more);
        footerView.setPadding(16, 24, 16, 24);
        footerView.setVisibility(GONE);
        footerView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Skips the tap while a load runs; pageIndex advances before the thread starts, so
                // the new loader sees the next page number.
                if (!loading) {
                    pageIndex++;
                    new Thread(new OrderLoader(WeShopMyOrderView.this)).start();
                }
            }
        });
        // Added before any adapter is set; on older Android releases addFooterView after
        // setAdapter throws.
        listView.addFooterView(footerView);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setup(BaseActivity activity) {
        this.activity = activity;
        // Each setup call adds one more listener to the activity's list.
        activity.resultListeners.add(new OrderListResultListener(this));
        new Thread(new OrderLoader(this)).start();
    }

    /** Opens the order's detail; its return may reload the list. */
    public void showOrder(OrderInfo order) {
        ActionItem item = new ActionItem();
        item.type = ActionHelper.TYPE_ORDER_DETAIL;
        // The parameter carries the order id, e.g. order 42 gives "OID=42"; no callback is passed
        // to startAction.
        item.actionParam = "OID=" + order.orderId;
        ActionHelper.startAction(activity, item, null);
    }

    /** Called on the loader's thread: the page goes to the list on the UI thread. */
    public static void onLoadSuccess(final WeShopMyOrderView view) {
        // Both runnables go to the same main-looper handler and so run in posting order: the
        // refresher first, then the visibility checks that read orderList.
        view.handler.post(new OrderListRefresher(view));
        view.handler.post(new Runnable() {
            public void run() {
                // A full page of 20 keeps the footer; if the next page then comes back with 0
                // orders, it hides.
                view.footerView.setVisibility(view.orderResponse.orders.size() == PAGE_SIZE ? VISIBLE : GONE);
                view.emptyView.setVisibility(view.orderList.isEmpty() ? VISIBLE : GONE);
                if (view.orderList.isEmpty()) {
                    // With no orders the adapter is removed, so no rows and no footer show, only
                    // the go-shopping button.
                    view.listView.setAdapter(null);
                }
            }
        });
    }

    public static Runnable getReloadTask(WeShopMyOrderView view) {
        // Returns a new loader on every call rather than a shared one.
        return new OrderLoader(view);
    }

    /** When an order's action is done, the list loads again from its first page. */
    public static ActionCallback getActionCallback(final WeShopMyOrderView view) {
        return new ActionCallback() {
            public void execute() {
                // Emptying the list and notifying first clears the old rows from the screen while
                // page 1 loads.
                view.orderList.clear();
                if (view.adapter != null) {
                    view.adapter.notifyDataSetChanged();
                }
                // Reset before the thread starts, so the loader begins at page 1.
                view.pageIndex = 1;
                new Thread(getReloadTask(view)).start();
            }
        };
    }

    public static void showMessage(WeShopMyOrderView view, BaseActivity activity, String message) {
        new AlertDialog.Builder(activity).setTitle(R.string.appname).setMessage(message)
                .setPositiveButton(R.string.forward, new OrderListDialogDismissListener(view)).show();
    }

    public static BaseActivity getActivity(WeShopMyOrderView view) {
        return view.activity;
    }

    public static Handler getHandler(WeShopMyOrderView view) {
        return view.handler;
    }

    public static ListView getListView(WeShopMyOrderView view) {
        return view.listView;
    }

    public static View getFooterView(WeShopMyOrderView view) {
        return view.footerView;
    }

    public static ImageLoader getImageLoader(WeShopMyOrderView view) {
        // Read from the activity on each call, so it fails until setup has stored one.
        return view.activity.imageLoader;
    }

    public static OrderListAdapter getAdapter(WeShopMyOrderView view) {
        return view.adapter;
    }

    public static void setAdapter(WeShopMyOrderView view, OrderListAdapter adapter) {
        view.adapter = adapter;
    }

    public static ArrayList getOrderList(WeShopMyOrderView view) {
        return view.orderList;
    }

    public static OrderListResult getOrderResponse(WeShopMyOrderView view) {
        return view.orderResponse;
    }

    public static void setOrderResponse(WeShopMyOrderView view, OrderListResult response) {
        view.orderResponse = response;
    }

    public static int getPageIndex(WeShopMyOrderView view) {
        return view.pageIndex;
    }

    public static void setPageIndex(WeShopMyOrderView view, int index) {
        view.pageIndex = index;
    }

    public static void setLoading(WeShopMyOrderView view, boolean loading) {
        view.loading = loading;
    }
}
