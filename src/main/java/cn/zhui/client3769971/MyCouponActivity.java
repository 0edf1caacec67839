/*
 * Lists the user's coupons, with a redeem bar above the list and an empty view stacked with it.
 * Loads run on new threads (CouponLoadTask, CouponPageLoadTask, CouponDrawTask and the accept and
 * reject tasks). Those tasks and the handler classes reach the activity's state through the static
 * getters and setters, and notifyCouponsChanged shows the result. The action item decides the mode
 * once in onCreate: with a filter, refresh loads everything in one go; otherwise it starts from
 * page 1, and the list's load-more callback fetches the following pages.
 */
package cn.zhui.client3769971;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3769971.component.XListView;

import java.util.ArrayList;

import unnamed.AcceptCouponTask;
import unnamed.ActionCallback;
import unnamed.ActionItem;
import unnamed.Coupon;
import unnamed.CouponDrawTask;
import unnamed.CouponHandler;
import unnamed.CouponItemClickListener;
import unnamed.CouponListAdapter;
import unnamed.CouponListResponse;
import unnamed.CouponLoadTask;
import unnamed.CouponPageLoadTask;
import unnamed.CouponRedeemClickListener;
import unnamed.CouponRefreshRunnable;
import unnamed.CouponReloadRunnable;
import unnamed.DialogDismissListener;
import unnamed.DismissDialogListener;
import unnamed.RejectCouponTask;

/**
 * The user's coupons, 20 a page, or all in one go when the action carries a filter. Offered
 * coupons are accepted or rejected in their row; a code is redeemed from the bar above the list.
 */
public class MyCouponActivity extends Activity {
    private CouponHandler handler;
    private XListView listView;
    private TextView emptyView;
    private ProgressDialog progressDialog;
    /** One list backs both loads: the filtered one in one go and the paged one. */
    private ArrayList coupons = new ArrayList();
    private CouponListAdapter adapter;
    private CouponListResponse couponResponse;
    /**
     * Page 1 is the first page; load-more raises it before each paged load, and refresh sets it
     * back to 1.
     */
    private int currentPage = 1;
    private int pageCount;
    private boolean filtered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        // Filtered when the action carries a non-empty actionParam; the action's actionParam and
        // title must not be null.
        filtered = item != null && item.actionParam.length() > 0;
        // Falls back to the default coupon title when there is no action or its title is empty.
        setTitle(item != null && item.title.length() > 0 ? item.title : getString(R.string.coupon_title));
        handler = new CouponHandler(this);
        // Shown by drawCoupon while a code is redeemed.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));

        // The layout is built in code: the redeem button sits on top, and a frame fills the rest
        // so that the list and the empty view share the same space.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button redeem = new Button(this);
        redeem.setId(R.id.coupon_redeem);
        redeem.setText(R.string.coupon_redeem);
        redeem.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showRedeemDialog();
            }
        });
        root.addView(redeem, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        FrameLayout frame = new FrameLayout(this);
        root.addView(frame, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        listView = new XListView(this);
        TextView header = new TextView(this);
        header.setId(R.id.coupon_refresh);
        header.setText(R.string.coupon_refresh);
        header.setPadding(0, 16, 0, 16);
        header.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A tap on the header posts a full reload to the coupon handler.
                handler.post(new CouponReloadRunnable(MyCouponActivity.this));
            }
        });
        // The tap listener above handles the header, so it is added as not selectable.
        listView.addHeaderView(header, null, false);
        listView.setOnItemClickListener(new CouponItemClickListener(this));
        listView.setLoadMoreListener(new ActionCallback() {
            public void execute() {
                // The page is raised before the thread starts, so the task asks for the next page.
                // After page 1 it asks for page 2, and notifyCouponsChanged then appends to the
                // adapter instead of replacing it.
                currentPage++;
                new Thread(new CouponPageLoadTask(MyCouponActivity.this)).start();
            }
        });
        frame.addView(listView);
        emptyView = new TextView(this);
        emptyView.setId(R.id.coupon_empty);
        emptyView.setText(R.string.coupon_empty);
        // Hidden at first; notifyCouponsChanged hides it again whenever coupons are shown.
        emptyView.setVisibility(View.GONE);
        emptyView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                handler.post(new CouponRefreshRunnable(MyCouponActivity.this));
            }
        });
        frame.addView(emptyView);
        setContentView(root);
        // The first load starts as soon as the views exist.
        refresh(this);
    }

    private void showRedeemDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setTitle(R.string.coupon_redeem);
        dialog.setContentView(R.layout.coupon_redeem);
        // Passed to the OK listener, which reads the code from it when the button is tapped.
        EditText code = dialog.findViewById(R.id.coupon_code);
        dialog.findViewById(R.id.coupon_code_ok).setOnClickListener(new CouponRedeemClickListener(this, code, dialog));
        dialog.findViewById(R.id.coupon_code_cancel).setOnClickListener(new DialogDismissListener(this, dialog));
        dialog.show();
    }

    /** Loads the coupons again from the first page. */
    public static void refresh(MyCouponActivity activity) {
        if (activity.filtered) {
            // The filtered load leaves currentPage as it is.
            new Thread(new CouponLoadTask(activity)).start();
        } else {
            // The page is reset before the task starts, so the task asks for page 1 and
            // notifyCouponsChanged builds a new adapter.
            activity.currentPage = 1;
            new Thread(new CouponPageLoadTask(activity)).start();
        }
    }

    /** Shows the merged pages: a first page gets a new adapter, a later one is appended. */
    public static void notifyCouponsChanged(MyCouponActivity activity) {
        activity.listView.setVisibility(View.VISIBLE);
        activity.emptyView.setVisibility(View.GONE);
        // A new adapter is built over the current list when there is none yet or when page 1 was
        // loaded. For a later page, notifyDataSetChanged shows the new rows only if they were
        // added to the same list object the adapter was built with.
        if (activity.adapter == null || activity.currentPage <= 1) {
            activity.adapter = new CouponListAdapter(activity, activity, activity.coupons);
            activity.listView.setAdapter(activity.adapter);
        } else {
            activity.adapter.notifyDataSetChanged();
        }
        // Ends the list's load-more state so that another page can be requested.
        activity.listView.stopLoadMore();
    }

    public static void drawCoupon(MyCouponActivity activity, String code) {
        // The progress dialog is shown before the thread starts, so it covers the whole redeem
        // request.
        activity.progressDialog.show();
        new Thread(new CouponDrawTask(activity, code)).start();
    }

    /** Tells which coupon a code gave; closing the dialog reloads the list. */
    public static void onCouponDrawn(MyCouponActivity activity, Coupon coupon) {
        Dialog dialog = new Dialog(activity);
        dialog.setTitle(R.string.coupon_redeem);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(activity);
        // A null coupon puts an empty name into the message.
        text.setText(activity.getString(R.string.coupon_drawn, coupon != null ? coupon.name : ""));
        layout.addView(text);
        Button close = new Button(activity);
        close.setText(R.string.notice_close);
        close.setOnClickListener(new DismissDialogListener(activity, dialog));
        layout.addView(close);
        dialog.setContentView(layout);
        dialog.show();
    }

    /** Accepts the offered coupon with this record id. */
    public static void acceptCoupon(MyCouponActivity activity, int recordId) {
        // The record id tells the task which offered coupon to accept.
        new Thread(new AcceptCouponTask(activity, recordId)).start();
    }

    /** Rejects the offered coupon with this record id. */
    public static void rejectCoupon(MyCouponActivity activity, int recordId) {
        new Thread(new RejectCouponTask(activity, recordId)).start();
    }

    public static Context getContext(MyCouponActivity activity) {
        return activity;
    }

    public static Handler getHandler(MyCouponActivity activity) {
        return activity.handler;
    }

    public static XListView getListView(MyCouponActivity activity) {
        return activity.listView;
    }

    public static View getEmptyView(MyCouponActivity activity) {
        return activity.emptyView;
    }

    public static Dialog getProgressDialog(MyCouponActivity activity) {
        return activity.progressDialog;
    }

    /**
     * The coupon getters and setters all use the one list field. A setter replaces the list
     * object, and the current adapter keeps the old list until notifyCouponsChanged builds a new
     * adapter.
     */
    public static ArrayList<Coupon> getCoupons(MyCouponActivity activity) {
        return activity.coupons;
    }

    public static void setCoupons(MyCouponActivity activity, ArrayList coupons) {
        activity.coupons = coupons;
    }

    public static ArrayList<Coupon> getFilteredCoupons(MyCouponActivity activity) {
        return activity.coupons;
    }

    public static void setFilteredCoupons(MyCouponActivity activity, ArrayList coupons) {
        activity.coupons = coupons;
    }

    public static CouponListResponse getCouponResponse(MyCouponActivity activity) {
        return activity.couponResponse;
    }

    public static void setCouponResponse(MyCouponActivity activity, CouponListResponse response) {
        activity.couponResponse = response;
    }

    public static int getCurrentPage(MyCouponActivity activity) {
        return activity.currentPage;
    }

    public static void setCurrentPage(MyCouponActivity activity, int page) {
        activity.currentPage = page;
    }

    public static int getPageCount(MyCouponActivity activity) {
        return activity.pageCount;
    }

    public static void setPageCount(MyCouponActivity activity, int count) {
        activity.pageCount = count;
    }
}
