/*
 * Requests the confirmation of a buy-now order on a worker thread, then inflates the submit layout
 * and fills it with the goods, receiver, coupons, shipping and a running total. Listener classes
 * for quantity, receiver, coupons, the delivery range, the extra link and submit each receive this
 * view and use its static getters and setters to read or change the quantity, ids, comment, extra
 * parameters and amounts stored here. totalAmount is kept incrementally: show works it out once,
 * and later changes shift it with clearAmount, addAmount or showCouponResult instead of working it
 * out again. A caller that swaps one deduction for another must therefore give the old one back
 * before taking the new one off.
 */
package cn.zhui.client3769971.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.R;
import cn.zhui.client3769971.component.MyRange;

import java.util.ArrayList;

import unnamed.ActionHelper;
import unnamed.ActionItem;
import unnamed.ApplyCouponResult;
import unnamed.OrderCouponPickListener;
import unnamed.DialogCloseClickListener;
import unnamed.SubmitDialogDismissListener;
import unnamed.HttpClient;
import unnamed.LoadingDialog;
import unnamed.OrderActionClickListener;
import unnamed.OrderData;
import unnamed.OrderItem;
import unnamed.QuantityDialogClickListener;
import unnamed.RangeSelectClickListener;
import unnamed.ReceiverAddressClickListener;
import unnamed.ReceiverInfoResultListener;
import unnamed.CouponRowClickListener;
import unnamed.OrderSubmitClickListener;
import unnamed.OrderLinkClickListener;
import unnamed.UrlConfig;

/**
 * The buy-now order (action type 230, its parameter naming ItemID, SkuID and BuyCount): receiver,
 * goods and quantity, coupon, shipping, a comment for the seller, the total, and the submit. The
 * total is the goods less the coupon (the best one, or the one picked) plus shipping.
 */
public class WeShopOrderSubmitView extends FrameLayout {
    private BaseActivity activity;
    /**
     * A Handler built without a looper binds to the constructing thread's looper, so the view must
     * be created on the main thread for the posts in setup to reach the UI.
     */
    private final Handler handler = new Handler();
    /**
     * Created and shown in setup, and dismissed once the confirmation request ends, whether it
     * succeeded or threw.
     */
    private Dialog loadingDialog;
    private Dialog quantityDialog;
    private OrderData orderData;
    /**
     * Starts at 0 and is changed only through setQuantity; show displays selected.quantity without
     * copying it here.
     */
    private int quantity;
    private boolean couponDirty;
    /**
     * Both are taken from the confirmation's receiver in show, stay 0 when it has none, and are
     * later replaced through the setters.
     */
    private long receiverId;
    private int regionId;
    /**
     * The running total before flooring; it may go below zero here, and only getTotalAmount clamps
     * it.
     */
    private double totalAmount;
    /** The best coupon's amount, as the server worked it out (the "discount" of a quantity change). */
    private double couponAmount;
    /**
     * The value of the discount's own coupon, taken off the total together with couponAmount.
     */
    private double discountAmount;
    /**
     * The fee currently counted in the total; showCouponResult uses it as the old fee that it
     * swaps out.
     */
    private double shippingFee;
    /**
     * -1 means no coupon is picked.
     */
    private int couponId = -1;
    private String comment = "";
    /**
     * Empty by default, and emptied again whenever the coupon id is set back to -1.
     */
    private String extraParams = "";
    /** Chosen in the order dialog: within how many days the goods should come. */
    public int rangeValue;
    /** The coupons and shipping shown in the coupon layout. */
    public ApplyCouponResult couponHolder;

    public WeShopOrderSubmitView(Context context) {
        super(context);
    }

    /**
     * Shows the loading dialog before the worker starts, and the result is handled through the
     * view's handler.
     */
    public void setup(BaseActivity activity, final ActionItem item) {
        this.activity = activity;
        this.loadingDialog = LoadingDialog.create(activity);
        loadingDialog.show();
        new Thread(new Runnable() {
            public void run() {
                try {
                    // The URL is the base URL, the confirm path with the configured extension, the
                    // action's parameter as the query, and the common parameters appended directly
                    // after it.
                    final OrderData data = new OrderData(HttpClient.request(getContext(), UrlConfig.getBaseUrl(getContext(), "") + "/weshop/order/WsOrderConfirm."
                            + UrlConfig.extension + "?" + item.actionParam + UrlConfig.getCommonParams(getContext()), 0, false, false));
                    handler.post(new Runnable() {
                        public void run() {
                            loadingDialog.dismiss();
                            // A failed status shows the server's message instead of the form, and
                            // the layout is then never inflated.
                            if (data.status.success) {
                                show(data);
                            } else {
                                ActionHelper.showError(WeShopOrderSubmitView.this.activity, data.status.message, data.status);
                            }
                        }
                    });
                } catch (Exception e) {
                    // On an exception the loading dialog is dismissed and no form or error is
                    // shown.
                    e.printStackTrace();
                    loadingDialog.dismiss();
                }
            }
        }).start();
    }

    /**
     * Inflates the layout into this frame, fills it, wires every listener and works out the first
     * total; it runs only after a successful load.
     */
    private void show(OrderData data) {
        orderData = data;
        LayoutInflater.from(activity).inflate(R.layout.weshop_order_submit, this);
        OrderData.SelectedItem selected = data.selected;
        text(R.id.submit_title).setText(selected.title);
        text(R.id.submit_spec).setText(selected.spec);
        text(R.id.submit_price).setText(activity.getString(R.string.submit_price, selected.price.text));
        text(R.id.submit_quantity).setText(String.valueOf(selected.quantity));
        text(R.id.submit_quantity).setOnClickListener(new QuantityDialogClickListener(this));
        // With a receiver, its id and city go into receiverId and regionId and the add prompt is
        // hidden; without one, the receiver block is hidden and the add prompt stays visible.
        if (data.receiver != null) {
            receiverId = data.receiver.id;
            regionId = data.receiver.cityId;
            text(R.id.submit_receiver_name).setText(data.receiver.receiverName);
            text(R.id.submit_receiver_phone).setText(data.receiver.mobileNumber);
            text(R.id.submit_receiver_address).setText(data.receiver.address);
            findViewById(R.id.submit_receiver_add).setVisibility(GONE);
        } else {
            findViewById(R.id.submit_receiver_layout).setVisibility(GONE);
        }
        findViewById(R.id.submit_receiver).setOnClickListener(new ReceiverAddressClickListener(this));
        // Each call to show adds one more result listener to the activity.
        activity.resultListeners.add(new ReceiverInfoResultListener(this));
        findViewById(R.id.submit_coupon_row).setOnClickListener(new CouponRowClickListener(this));
        findViewById(R.id.submit_range).setOnClickListener(new OrderActionClickListener(this));
        if (data.action != null) {
            Button action = findViewById(R.id.submit_action);
            action.setText(data.action.title);
            action.setVisibility(VISIBLE);
            action.setOnClickListener(new OrderLinkClickListener(this));
        }
        findViewById(R.id.submit_button).setOnClickListener(new OrderSubmitClickListener(this));
        ApplyCouponResult coupons = data.coupons;
        // Stores the coupons and binds the coupon text before the amounts below are parsed from
        // the same result.
        setCouponResult(this, coupons);
        // The best coupon counts only when at least one coupon is usable and a discount text
        // exists; otherwise it is 0. Each of these three texts goes through Double.parseDouble,
        // which throws on non-numeric text.
        couponAmount = coupons.couponInfo.count > 0 && coupons.couponInfo.discount != null ? Double.parseDouble(coupons.couponInfo.discount.text) : 0;
        discountAmount = coupons.discount != null && coupons.discount.coupon != null ? Double.parseDouble(coupons.discount.coupon.value) : 0;
        shippingFee = coupons.shippingInfo != null && coupons.shippingInfo.fee != null ? Double.parseDouble(coupons.shippingInfo.fee.text) : 0;
        showShipping();
        // Example: price "12.50" and quantity 2, with coupon 5, discount 0 and shipping 8, gives
        // 25 - 5 - 0 + 8 = 28.
        totalAmount = Double.parseDouble(selected.price.text) * selected.quantity - couponAmount - discountAmount + shippingFee;
        showTotal();
    }

    private TextView text(int id) {
        return findViewById(id);
    }

    private void showShipping() {
        text(R.id.submit_shipping).setText(activity.getString(R.string.submit_shipping, String.format("%.2f", shippingFee)));
    }

    private void showTotal() {
        // Shows the floored total to two decimals, so a stored total of 28 shows the prefix
        // followed by "28.00", and a stored total of -3 shows "0.00".
        getTotalView(this).setText(getTotalPrefix(this) + String.format("%.2f", getTotalAmount(this)));
    }

    /** Shows how many coupons the order may use and the best one's amount. */
    public void bindCouponView(ApplyCouponResult result, View layout) {
        ((TextView) layout.findViewById(R.id.submit_coupon_info)).setText(result.couponInfo.count > 0 && result.couponInfo.discount != null
                ? activity.getString(R.string.submit_coupon_info, result.couponInfo.count, result.couponInfo.discount.text)
                : activity.getString(R.string.submit_coupon_none));
    }

    /**
     * This must run after the layout is inflated, because getCouponLayout looks the coupon layout
     * up by id.
     */
    public static void setCouponResult(WeShopOrderSubmitView view, ApplyCouponResult result) {
        view.couponHolder = result;
        view.bindCouponView(result, getCouponLayout(view));
    }

    /** A new receiver's coupons and shipping: the fee of the new region replaces the old one in the total. */
    public static void showCouponResult(WeShopOrderSubmitView view, ApplyCouponResult result) {
        setCouponResult(view, result);
        double fee = result.shippingInfo != null && result.shippingInfo.fee != null ? Double.parseDouble(result.shippingInfo.fee.text) : 0;
        // Shifts the total by the fee difference instead of working it out again; a total of 28
        // with an old fee of 8 and a new fee of 10 becomes 30. The coupon amounts stay as they
        // were, even though the new result is bound to the coupon text.
        view.totalAmount += fee - view.shippingFee;
        view.shippingFee = fee;
        view.showShipping();
        view.showTotal();
    }

    /** The coupon dialog: the coupons the order may use, and a close button. */
    public static void showCouponDialog(WeShopOrderSubmitView view) {
        Dialog dialog = new Dialog(view.activity);
        dialog.setTitle(R.string.submit_choose_coupon);
        LinearLayout layout = new LinearLayout(view.activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        ArrayList<String> labels = new ArrayList<String>();
        // The labels come from orderData.items of the first confirmation, not from couponHolder,
        // so a row's position equals its index in orderData.items.
        for (Object entry : view.orderData.items) {
            OrderItem coupon = (OrderItem) entry;
            // Type 0 gets the default label, type 1 gets its threshold and amount, and any other
            // type gets its amount with the cash suffix.
            labels.add(coupon.type == 0 ? view.activity.getString(R.string.submit_coupon_default) : coupon.type == 1
                    ? view.activity.getString(R.string.submit_coupon_threshold, coupon.threshold.text, coupon.amount.text)
                    : coupon.amount.text + view.activity.getString(R.string.submit_coupon_cash_suffix));
        }
        ListView list = new ListView(view.activity);
        list.setId(R.id.submit_coupon_list);
        list.setAdapter(new ArrayAdapter<String>(view.activity, android.R.layout.simple_list_item_1, labels));
        // The pick listener receives the dialog as well, and the close listener below receives the
        // same dialog.
        list.setOnItemClickListener(new OrderCouponPickListener(view, dialog));
        layout.addView(list);
        Button close = new Button(view.activity);
        close.setText(R.string.cancel);
        close.setOnClickListener(new DialogCloseClickListener(view, dialog));
        layout.addView(close);
        dialog.setContentView(layout);
        dialog.show();
    }

    /** The order dialog: within how many days the goods should come. */
    public static void showOrderDialog(WeShopOrderSubmitView view) {
        Dialog dialog = new Dialog(view.activity);
        LinearLayout layout = new LinearLayout(view.activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        MyRange range = new MyRange(view.activity);
        // The range goes up to 30 and starts at the stored value; a rangeValue of 0 or below
        // counts as none chosen and starts at 3.
        range.setMax(30);
        range.setCount(view.rangeValue > 0 ? view.rangeValue : 3);
        layout.addView(range);
        Button ok = new Button(view.activity);
        ok.setText(R.string.forward);
        // The listener receives the range control along with the dialog.
        ok.setOnClickListener(new RangeSelectClickListener(view, dialog, range));
        layout.addView(ok);
        dialog.setContentView(layout);
        dialog.show();
    }

    public static void showMessage(WeShopOrderSubmitView view, BaseActivity activity, String message) {
        new AlertDialog.Builder(activity).setIcon(R.drawable.icon).setTitle(R.string.appname).setMessage(message)
                .setPositiveButton(R.string.forward, new SubmitDialogDismissListener(view)).show();
    }

    public static AlertDialog.Builder getErrorDialog(WeShopOrderSubmitView view) {
        // The builder has no message yet; showError sets one and shows it.
        return new AlertDialog.Builder(view.activity).setIcon(R.drawable.icon).setTitle(R.string.appname)
                .setPositiveButton(R.string.forward, new SubmitDialogDismissListener(view));
    }

    public static void showError(WeShopOrderSubmitView view, AlertDialog.Builder dialog, String message) {
        dialog.setMessage(message).show();
    }

    public static BaseActivity getActivity(WeShopOrderSubmitView view) {
        return view.activity;
    }

    public static Handler getHandler(WeShopOrderSubmitView view) {
        return view.handler;
    }

    public static Dialog getLoadingDialog(WeShopOrderSubmitView view) {
        return view.loadingDialog;
    }

    public static OrderData getOrderData(WeShopOrderSubmitView view) {
        return view.orderData;
    }

    /**
     * Returns the same object as getOrderData.
     */
    public static OrderData getOrderInfo(WeShopOrderSubmitView view) {
        return view.orderData;
    }

    public static OrderData.SelectedItem getSelectedItem(WeShopOrderSubmitView view) {
        return view.orderData.selected;
    }

    /**
     * Returns the view itself.
     */
    public static WeShopOrderSubmitView getSubmitParams(WeShopOrderSubmitView view) {
        return view;
    }

    public static int getQuantity(WeShopOrderSubmitView view) {
        return view.quantity;
    }

    public static void setQuantity(WeShopOrderSubmitView view, int quantity) {
        view.quantity = quantity;
    }

    public static boolean isCouponDirty(WeShopOrderSubmitView view) {
        return view.couponDirty;
    }

    public static void setCouponDirty(WeShopOrderSubmitView view, boolean dirty) {
        view.couponDirty = dirty;
    }

    public static Dialog getQuantityDialog(WeShopOrderSubmitView view) {
        return view.quantityDialog;
    }

    public static void setQuantityDialog(WeShopOrderSubmitView view, Dialog dialog) {
        view.quantityDialog = dialog;
    }

    public static TextView getQuantityView(WeShopOrderSubmitView view) {
        return view.text(R.id.submit_quantity);
    }

    public static long getReceiverId(WeShopOrderSubmitView view) {
        return view.receiverId;
    }

    public static void setReceiverId(WeShopOrderSubmitView view, long id) {
        view.receiverId = id;
    }

    public static int getRegionId(WeShopOrderSubmitView view) {
        return view.regionId;
    }

    public static void setRegionId(WeShopOrderSubmitView view, int id) {
        view.regionId = id;
    }

    public static View getReceiverLayout(WeShopOrderSubmitView view) {
        return view.findViewById(R.id.submit_receiver_layout);
    }

    public static TextView getReceiverNameView(WeShopOrderSubmitView view) {
        return view.text(R.id.submit_receiver_name);
    }

    public static TextView getReceiverPhoneView(WeShopOrderSubmitView view) {
        return view.text(R.id.submit_receiver_phone);
    }

    public static TextView getReceiverAddressView(WeShopOrderSubmitView view) {
        return view.text(R.id.submit_receiver_address);
    }

    public static View getAddReceiverView(WeShopOrderSubmitView view) {
        return view.findViewById(R.id.submit_receiver_add);
    }

    /** What the order will cost: a coupon above the goods and shipping brings it to 0, not below. */
    public static double getTotalAmount(WeShopOrderSubmitView view) {
        // Only the returned value is floored; the stored total keeps its negative value, so later
        // increases start from below zero.
        return Math.max(0, view.totalAmount);
    }

    public static void setTotalAmount(WeShopOrderSubmitView view, double amount) {
        view.totalAmount = amount;
    }

    /**
     * The same floored figure as getTotalAmount.
     */
    public static double getTotal(WeShopOrderSubmitView view) {
        return getTotalAmount(view);
    }

    public static double getDiscount(WeShopOrderSubmitView view) {
        // getDiscount and getCouponAmount both read couponAmount, and setDiscount and
        // setCouponAmount both write it; discountAmount is reached only through getDiscountAmount
        // and setDiscountAmount.
        return view.couponAmount;
    }

    public static void setDiscount(WeShopOrderSubmitView view, double amount) {
        view.couponAmount = amount;
    }

    public static double getCouponAmount(WeShopOrderSubmitView view) {
        return view.couponAmount;
    }

    public static void setCouponAmount(WeShopOrderSubmitView view, double amount) {
        view.couponAmount = amount;
    }

    public static double getDiscountAmount(WeShopOrderSubmitView view) {
        return view.discountAmount;
    }

    public static void setDiscountAmount(WeShopOrderSubmitView view, double amount) {
        view.discountAmount = amount;
    }

    public static double getShippingFee(WeShopOrderSubmitView view) {
        return view.shippingFee;
    }

    public static void setShippingFee(WeShopOrderSubmitView view, double fee) {
        view.shippingFee = fee;
        // Redraws the shipping text but leaves the total alone, so the caller has to shift the
        // total by the fee difference separately.
        view.showShipping();
    }

    /** Gives back a deduction that is being replaced. */
    public static void clearAmount(WeShopOrderSubmitView view, double amount) {
        view.totalAmount += amount;
    }

    /** Takes a deduction off the total. */
    public static void addAmount(WeShopOrderSubmitView view, double amount) {
        // For a swap, clearAmount(view, 5) followed by addAmount(view, 3) raises a total of 28 to
        // 30.
        view.totalAmount -= amount;
    }

    public static TextView getTotalView(WeShopOrderSubmitView view) {
        return view.text(R.id.submit_total);
    }

    public static String getTotalPrefix(WeShopOrderSubmitView view) {
        // The prefix that showTotal puts before the formatted amount.
        return view.activity.getString(R.string.submit_total_prefix);
    }

    public static int getCouponId(WeShopOrderSubmitView view) {
        return view.couponId;
    }

    /** -1 (none picked) also drops the coupon parameter of an earlier pick. */
    public static void setCouponId(WeShopOrderSubmitView view, int id) {
        view.couponId = id;
        if (id == -1) {
            // Any other id keeps the current extraParams.
            view.extraParams = "";
        }
    }

    public static TextView getCouponNameView(WeShopOrderSubmitView view) {
        return view.text(R.id.submit_coupon_name);
    }

    public static View getCouponLayout(WeShopOrderSubmitView view) {
        return view.findViewById(R.id.submit_coupon_layout);
    }

    public static EditText getCommentInput(WeShopOrderSubmitView view) {
        return view.findViewById(R.id.submit_comment);
    }

    public static void setComment(WeShopOrderSubmitView view, String comment) {
        view.comment = comment;
    }

    public static String getComment(WeShopOrderSubmitView view) {
        return view.comment;
    }

    public static void setExtraParams(WeShopOrderSubmitView view, String params) {
        view.extraParams = params;
    }

    public static String getExtraParams(WeShopOrderSubmitView view) {
        return view.extraParams;
    }

    public static String getDeliverType(WeShopOrderSubmitView view) {
        // orderData is set only in show, so this and the other orderData getters need a successful
        // load first.
        return view.orderData.deliverType;
    }

    public static TextView getRangeView(WeShopOrderSubmitView view) {
        // The range row's text view, which also opens the range dialog when clicked.
        return view.text(R.id.submit_range);
    }
}
