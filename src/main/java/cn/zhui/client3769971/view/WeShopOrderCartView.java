/*
 * Builds the cart-checkout screen in two phases. setup shows a loading dialog and fetches
 * WsOrderCart on a worker thread. On the UI thread, show inflates weshop_order_cart, fills the
 * receiver block and flattens each shop into item rows plus one footer row for OrderCartAdapter.
 * For each shop g it also appends a remark holder, a CouponItem, a discount list starting with
 * shipping and an option list, then calls chooseCoupon. The shown total is goods minus coupon
 * discounts plus freight. Listeners reach this state through the static accessors, which also
 * gather remark and coupon parameters.
 */
package cn.zhui.client3769971.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.R;

import java.util.ArrayList;

import unnamed.ActionHelper;
import unnamed.ActionItem;
import unnamed.AddressClickListener;
import unnamed.AddressResultListener;
import unnamed.CartInfo;
import unnamed.CouponItem;
import unnamed.DismissCartDialogListener;
import unnamed.HttpClient;
import unnamed.LoadingDialog;
import unnamed.Money;
import unnamed.OpenAddressClickListener;
import unnamed.OrderCartAdapter;
import unnamed.OrderCartDiscountAdapter;
import unnamed.OrderCartDiscountInfo;
import unnamed.OrderCartItem;
import unnamed.OrderCartRemarkInfo;
import unnamed.OrderOption;
import unnamed.SubmitOrderClickListener;
import unnamed.UrlConfig;

/**
 * The cart order (action type 233): the receiver, the cart's goods by shop, each shop's subtotal,
 * remark for the seller, shipping and coupon (which the user may change), the total, and the
 * submit that places one order a shop.
 */
public class WeShopOrderCartView extends LinearLayout {
    private BaseActivity activity;
    /**
     * Without a looper argument the handler uses the looper of the thread that constructs the
     * view; the worker thread posts its results through it.
     */
    private final Handler handler = new Handler();
    private Dialog loadingDialog;
    private CartInfo cartInfo;
    private OrderCartAdapter adapter;
    /**
     * receiverId and freightReceiverId both start from the cart's receiver in show; setReceiverId
     * and setFreightReceiverId change each on its own.
     */
    private long receiverId;
    private int freightReceiverId;
    /**
     * Sum of the shops' non-free shipping prices, built in show and raised by updateFreight;
     * setFreightReceiverId sets it back to 0.
     */
    private double freight;
    private int selected = -1;
    /**
     * Both parameter strings start empty and only grow by appending; no method here shortens them.
     */
    private String remarkParams = "";
    private String couponParams = "";
    /** Per shop (group): shipping first, then the coupon in use. */
    public final ArrayList<ArrayList<OrderCartDiscountInfo>> discountMap = new ArrayList<ArrayList<OrderCartDiscountInfo>>();
    /**
     * The same list object as discountMap under a second name, so a change through either is seen
     * through both.
     */
    public final ArrayList<ArrayList<OrderCartDiscountInfo>> discountGroups = discountMap;
    /** Per shop (group): the coupon choices. */
    public final ArrayList<ArrayList<OrderOption>> optionMap = new ArrayList<ArrayList<OrderOption>>();
    /** OrderCartRemarkInfo, one a shop. */
    public final ArrayList remarks = new ArrayList();
    /** CouponItem, one a shop. */
    public final ArrayList coupons = new ArrayList();

    /**
     * The view has no children until show inflates the layout; the getters that call findViewById
     * return null before that.
     */
    public WeShopOrderCartView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setup(BaseActivity activity, final ActionItem item) {
        this.activity = activity;
        this.loadingDialog = LoadingDialog.create(activity);
        loadingDialog.show();
        new Thread(new Runnable() {
            public void run() {
                try {
                    // The URL is the base URL, "/weshop/order/WsOrderCart.", the extension, "?",
                    // the action parameter and the common parameters, e.g. extension "x" and
                    // parameter "a=1" give base + "/weshop/order/WsOrderCart.x?a=1" followed by
                    // the common parameters.
                    final CartInfo info = new CartInfo(HttpClient.request(getContext(), UrlConfig.getBaseUrl(getContext(), "") + "/weshop/order/WsOrderCart."
                            + UrlConfig.extension + "?" + item.actionParam + UrlConfig.getCommonParams(getContext()), 0, false, false));
                    handler.post(new Runnable() {
                        public void run() {
                            // Closed on the UI thread before either outcome is shown.
                            loadingDialog.dismiss();
                            if (info.status.success) {
                                show(info);
                            } else {
                                ActionHelper.showError(WeShopOrderCartView.this.activity, info.status.message, info.status);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // An exception only closes the dialog; no message is shown and the view stays
                    // empty.
                    loadingDialog.dismiss();
                }
            }
        }).start();
    }

    private void show(CartInfo info) {
        cartInfo = info;
        // With a root given, inflate attaches the layout's children to this view; every
        // findViewById below depends on it.
        LayoutInflater.from(activity).inflate(R.layout.weshop_order_cart, this);
        // With no receiver both ids stay 0, the name and address lines are hidden, and the
        // empty-address prompt stays visible.
        if (info.receiver != null) {
            receiverId = info.receiver.id;
            freightReceiverId = info.receiver.id;
            getReceiverNameView(this).setText(activity.getString(R.string.label_orderreceiver) + " " + info.receiver.receiverName + "  " + info.receiver.mobileNumber);
            getReceiverAddressView(this).setText(info.receiver.address);
            getEmptyAddressView(this).setVisibility(GONE);
        } else {
            getReceiverNameView(this).setVisibility(GONE);
            getReceiverAddressView(this).setVisibility(GONE);
        }
        findViewById(R.id.cart_address).setOnClickListener(new OpenAddressClickListener(this));
        getEmptyAddressView(this).setOnClickListener(new AddressClickListener(this));
        activity.resultListeners.add(new AddressResultListener(this));
        findViewById(R.id.cart_submit).setOnClickListener(new SubmitOrderClickListener(this));
        ArrayList<OrderCartItem> rows = new ArrayList<OrderCartItem>();
        // g is the shop's group index; every per-shop list gets exactly one entry per g in order,
        // so index g in remarks, coupons, discountMap and optionMap all refer to shop g.
        for (int g = 0; g < info.shops.size(); g++) {
            CartInfo.Shop shop = info.shops.get(g);
            for (int i = 0; i < shop.items.length(); i++) {
                JSONObject line = shop.items.optJSONObject(i);
                OrderCartItem row = new OrderCartItem();
                row.title = line.optString("title");
                row.spec = line.optString("spec");
                row.count = line.optInt("num");
                row.subtotalFormatter = new Money(new JSONObject());
                // The row subtotal is unit price times count, kept as a string, e.g. price 12.5
                // and num 3 give "37.5".
                row.subtotalFormatter.value = String.valueOf(line.optDouble("price") * row.count);
                // Marks only the shop's last item row, e.g. with three items only i = 2 is set.
                row.grouped = i == shop.items.length() - 1;
                row.groupIndex = g;
                // Stock of 3 or less sets the low-stock flag, e.g. stock 2 gives 1 and stock 4
                // gives 0; the tag text is built for every row either way.
                row.tagFlag = line.optInt("stock") <= 3 ? 1 : 0;
                row.tagValue = activity.getString(R.string.cart_low_stock, line.optInt("stock"));
                row.shopId = shop.shopId;
                rows.add(row);
            }
            // One footer row per shop follows its items and carries the shop's name and goods
            // total.
            OrderCartItem footer = new OrderCartItem();
            footer.name = shop.name;
            footer.price = shop.goodsTotal;
            footer.shopId = shop.shopId;
            footer.groupIndex = g;
            rows.add(footer);
            OrderCartRemarkInfo remark = new OrderCartRemarkInfo(this);
            remark.shopId = shop.shopId;
            remarks.add(remark);
            CouponItem coupon = new CouponItem();
            coupon.shopId = shop.shopId;
            coupon.couponId = shop.couponId;
            // A couponId of -1 means no coupon is in use.
            coupon.selected = shop.couponId != -1;
            coupons.add(coupon);
            OrderCartDiscountInfo shipping = new OrderCartDiscountInfo(this);
            shipping.type = shop.shopId;
            // A quote mode of 0 or below counts as free: the row shows the free label with the
            // quote's title, and nothing is added to freight.
            boolean free = shop.freight.quote.mode <= 0;
            shipping.name = free ? activity.getString(R.string.label_freightfree) : shop.freight.quote.title;
            shipping.description = free ? shop.freight.quote.title : shop.freight.quote.price.format();
            // A charged quote adds its parsed price string to the running freight, e.g. two shops
            // at "5.00" and "8" make 13.0.
            freight += free ? 0 : Double.parseDouble(shop.freight.quote.price.value);
            ArrayList<OrderCartDiscountInfo> discounts = new ArrayList<OrderCartDiscountInfo>();
            discounts.add(shipping);
            discountMap.add(discounts);
            optionMap.add(new ArrayList<OrderOption>());
            // Runs after this shop's discount and option lists are added, since chooseCoupon reads
            // them by index g.
            chooseCoupon(g, shop.couponId);
        }
        adapter = new OrderCartAdapter(this, rows, activity);
        ((ListView) findViewById(R.id.cart_list)).setAdapter(adapter);
        // Runs after every shop's chooseCoupon, so the first total already subtracts the starting
        // coupons.
        showTotal();
    }

    /** Uses a coupon (-1: none) for shop g: its discount, its discount row and the choices left. */
    private void chooseCoupon(int g, int couponId) {
        CartInfo.Shop shop = cartInfo.shops.get(g);
        ((CouponItem) coupons.get(g)).couponId = couponId;
        ((CouponItem) coupons.get(g)).selected = couponId != -1;
        shop.couponId = couponId;
        // Reset so that -1, or an id with no matching coupon, leaves no discount.
        shop.discount = 0;
        String current = null;
        ArrayList<OrderCartDiscountInfo> discounts = discountMap.get(g);
        // Keeps index 0, the shipping row, and drops any coupon row from an earlier choice.
        while (discounts.size() > 1) {
            discounts.remove(1);
        }
        for (int i = 0; i < shop.coupons.length(); i++) {
            // Every coupon with a matching id is applied; with duplicate ids each adds a row but
            // the discount takes the last match's value.
            if (shop.coupons.optJSONObject(i).optInt("couponId") == couponId) {
                current = shop.coupons.optJSONObject(i).optString("label");
                shop.discount = shop.coupons.optJSONObject(i).optDouble("value");
                OrderCartDiscountInfo used = new OrderCartDiscountInfo(this);
                used.type = -1;
                used.name = activity.getString(R.string.label_coupon);
                // E.g. label "Save5", currency "$" and value 5 give "Save5 -$5.00".
                used.description = current + " -" + cartInfo.currency + String.format("%.2f", shop.discount);
                discounts.add(used);
            }
        }
        ArrayList<OrderOption> options = optionMap.get(g);
        options.clear();
        // A no-coupon choice with id -1 is offered only while a coupon is in use.
        if (current != null) {
            OrderOption none = new OrderOption();
            none.id = -1;
            options.add(none);
        }
        for (int i = 0; i < shop.coupons.length(); i++) {
            JSONObject coupon = shop.coupons.optJSONObject(i);
            if (coupon.optInt("couponId") != couponId) {
                OrderOption option = new OrderOption();
                // Every coupon except the current one becomes a choice: type 1 when it would
                // replace a coupon, 3 when none is in use, in which case fromItem wraps a null
                // label.
                option.type = current != null ? 1 : 3;
                option.id = coupon.optInt("couponId");
                option.fromItem = new OrderOption.Label(current);
                option.toItem = new OrderOption.Label(coupon.optString("label"));
                options.add(option);
            }
        }
    }

    private void showTotal() {
        // E.g. goods 100, discounts 10 and freight 8 show the label followed by "98.00".
        getTotalView(this).setText(getTotalLabel(this) + String.format("%.2f", getGoodsTotal(this) - getDiscount(this) + getFreight(this)));
    }

    /** Draws a shop's discounts, one line each, into the row's detail area. */
    public void expandDiscounts(ArrayList<OrderCartDiscountInfo> discounts, LinearLayout layout) {
        // Cleared first, so repeated calls on the same layout do not stack old lines.
        layout.removeAllViews();
        for (OrderCartDiscountInfo info : discounts) {
            TextView line = new TextView(activity);
            line.setText(info.name + "  " + info.description);
            layout.addView(line);
        }
    }

    /** The coupon choices of shop g; a pick applies at once. */
    public static void showOptions(final WeShopOrderCartView view, final int groupIndex, ArrayList<OrderCartDiscountInfo> discounts, final ArrayList<OrderOption> options) {
        final Dialog dialog = new Dialog(view.activity);
        ListView list = new ListView(view.activity);
        list.setId(R.id.cart_options);
        list.setAdapter(new OrderCartDiscountAdapter(view, view.activity, options));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                dialog.dismiss();
                // The id is read as the argument before chooseCoupon clears and refills shop g's
                // option list, which may be this same list; the adapter then redraws and the total
                // is recomputed with the new discount.
                view.chooseCoupon(groupIndex, options.get(position).id);
                view.adapter.notifyDataSetChanged();
                view.showTotal();
            }
        });
        dialog.setContentView(list);
        dialog.show();
    }

    public static void showMessage(WeShopOrderCartView view, BaseActivity activity, String message) {
        new AlertDialog.Builder(activity).setIcon(R.drawable.icon).setTitle(R.string.appname).setMessage(message)
                .setPositiveButton(R.string.forward, new DismissCartDialogListener(view)).show();
    }

    public static BaseActivity getActivity(WeShopOrderCartView view) {
        return view.activity;
    }

    public static CartInfo getCartInfo(WeShopOrderCartView view) {
        return view.cartInfo;
    }

    public static TextView getReceiverNameView(WeShopOrderCartView view) {
        return view.findViewById(R.id.cart_receiver_name);
    }

    public static TextView getReceiverAddressView(WeShopOrderCartView view) {
        return view.findViewById(R.id.cart_receiver_address);
    }

    public static View getEmptyAddressView(WeShopOrderCartView view) {
        return view.findViewById(R.id.cart_address_empty);
    }

    public static void setReceiverId(WeShopOrderCartView view, long id) {
        view.receiverId = id;
    }

    public static long getReceiverId(WeShopOrderCartView view) {
        return view.receiverId;
    }

    public static int getFreightReceiverId(WeShopOrderCartView view) {
        return view.freightReceiverId;
    }

    /** A new receiver: its shipping quotes are summed up afresh. */
    public static void setFreightReceiverId(WeShopOrderCartView view, int id) {
        view.freightReceiverId = id;
        // Only freight restarts from 0; goods totals and coupon discounts are left as they are.
        view.freight = 0;
    }

    public static String getCartId(WeShopOrderCartView view) {
        return view.cartInfo.cartId;
    }

    public static Handler getHandler(WeShopOrderCartView view) {
        return view.handler;
    }

    public static Dialog getLoadingDialog(WeShopOrderCartView view) {
        return view.loadingDialog;
    }

    public static BaseAdapter getAdapter(WeShopOrderCartView view) {
        return view.adapter;
    }

    public static void updateFreight(WeShopOrderCartView view, double fee) {
        // Adds rather than replaces: after setFreightReceiverId, fees of 5 then 3 leave freight at
        // 8; the shown total is not redrawn here.
        view.freight += fee;
    }

    public static TextView getTotalView(WeShopOrderCartView view) {
        return view.findViewById(R.id.cart_total);
    }

    public static String getTotalLabel(WeShopOrderCartView view) {
        return view.activity.getString(R.string.cart_total_label);
    }

    public static double getGoodsTotal(WeShopOrderCartView view) {
        double total = 0;
        for (CartInfo.Shop shop : view.cartInfo.shops) {
            total += shop.goodsTotal;
        }
        return total;
    }

    public static double getDiscount(WeShopOrderCartView view) {
        // Summed from the shops on each call, so a coupon changed by chooseCoupon counts at once.
        double total = 0;
        for (CartInfo.Shop shop : view.cartInfo.shops) {
            total += shop.discount;
        }
        return total;
    }

    public static double getFreight(WeShopOrderCartView view) {
        return view.freight;
    }

    public static void appendRemarkParams(WeShopOrderCartView view, String params) {
        // Appended with nothing in between, e.g. "&a=1" then "&b=2" give "&a=1&b=2"; the same
        // holds for the coupon parameters.
        view.remarkParams += params;
    }

    public static void appendCouponParams(WeShopOrderCartView view, String params) {
        view.couponParams += params;
    }

    public static String getRemarkParams(WeShopOrderCartView view) {
        return view.remarkParams;
    }

    public static String getCouponParams(WeShopOrderCartView view) {
        return view.couponParams;
    }

    public static String getCurrency(WeShopOrderCartView view) {
        return view.cartInfo.currency;
    }

    public static void setSelected(WeShopOrderCartView view, int id) {
        // Written only through this setter.
        view.selected = id;
    }
}
