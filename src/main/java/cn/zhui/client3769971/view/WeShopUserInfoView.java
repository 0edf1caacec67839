/*
 * Builds the user's page and keeps it current. The constructor inflates the layout and caches the
 * header, avatar, loading view and five count views; bind then fills the name, wires each entry to
 * its own listener class, registers a result listener, posts the avatar load, starts the
 * order-count fetch, lists the optional section and starts the header slide. Helper classes
 * outside this file do the loading and write back through the static getters and setters, and
 * getUiHandler gives them the main-thread handler for view updates. actionType is the state they
 * share across a trip to another screen.
 */
package cn.zhui.client3769971.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.R;

import unnamed.ActionHelper;
import unnamed.AvatarLoadTask;
import unnamed.DynamicImageInfo;
import unnamed.FilterType3ClickListener;
import unnamed.FilterType4ClickListener;
import unnamed.FilterType5ClickListener;
import unnamed.FilterType6ClickListener;
import unnamed.FilterType8ClickListener;
import unnamed.FriendDynamicItem;
import unnamed.OrderCountTask;
import unnamed.OrderTypeClickListener;
import unnamed.ProgressAnimationTask;
import unnamed.SectionEntryClickListener;
import unnamed.User;
import unnamed.UserInfo;
import unnamed.UserInfoActivityResultListener;
import unnamed.UserInfoOptionClickListener;
import unnamed.UserInfoRequestClickListener;

/** The "my" page: the user's avatar and name, the order counts, the user's entries and settings. */
public class WeShopUserInfoView extends FrameLayout {
    /** The header slides in by this many pixels, ten at a time. */
    private static final int SLIDE = 200;
    private BaseActivity activity;
    private UserInfo userInfo;
    /** The type of the action opened last, which decides what its return refreshes. */
    private int actionType;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final View header;
    private final ImageView avatarView;
    private final View orderLoadingView;
    /**
     * Counts in a fixed order, payment, shipment, receipt, review, refund, which the count getters
     * index into.
     */
    private final TextView[] countViews = new TextView[5];
    private final View userInfoLayout;

    public WeShopUserInfoView(Context context) {
        super(context);
        inflate(context, R.layout.weshop_userinfo, this);
        header = findViewById(R.id.my_header);
        avatarView = findViewById(R.id.my_avatar);
        orderLoadingView = findViewById(R.id.my_orders_loading);
        // The id order sets the array indexes the count getters rely on; reordering it would put
        // counts in the wrong views.
        int[] ids = {R.id.my_count_payment, R.id.my_count_shipment, R.id.my_count_receipt, R.id.my_count_review, R.id.my_count_refund};
        for (int i = 0; i < ids.length; i++) {
            countViews[i] = findViewById(ids[i]);
        }
        userInfoLayout = findViewById(R.id.my_section);
    }

    public void bind(BaseActivity activity, UserInfo userInfo, String plusParams) {
        this.activity = activity;
        this.userInfo = userInfo;
        ((TextView) findViewById(R.id.my_nickname)).setText(userInfo.user.nickname);
        findViewById(R.id.my_settings).setOnClickListener(new UserInfoOptionClickListener(this));
        findViewById(R.id.my_order_payment).setOnClickListener(new FilterType3ClickListener(this));
        findViewById(R.id.my_order_shipment).setOnClickListener(new FilterType4ClickListener(this));
        findViewById(R.id.my_order_receipt).setOnClickListener(new FilterType5ClickListener(this));
        findViewById(R.id.my_order_review).setOnClickListener(new FilterType8ClickListener(this));
        findViewById(R.id.my_order_refund).setOnClickListener(new FilterType6ClickListener(this));
        findViewById(R.id.my_homepage).setOnClickListener(new OrderTypeClickListener(this, ActionHelper.TYPE_HOMEPAGE));
        findViewById(R.id.my_coupons).setOnClickListener(new OrderTypeClickListener(this, ActionHelper.TYPE_MY_COUPONS));
        findViewById(R.id.my_more).setOnClickListener(new UserInfoRequestClickListener(this));
        // Registered on every bind, so a second bind adds a second listener.
        activity.resultListeners.add(new UserInfoActivityResultListener(this));
        // Posted rather than run directly, so the avatar work starts after bind has returned.
        handler.post(new AvatarLoadTask(this));
        // Shows the loading view and starts the count fetch on a new thread before the rest of
        // bind runs.
        reload(this);
        // The section is optional; without it the section layout keeps whatever visibility the
        // layout file gives it.
        if (userInfo.section != null) {
            userInfoLayout.setVisibility(VISIBLE);
            showSection(userInfo.section, userInfo.section.data);
        }
        // Scrolling to x=200 shifts the header's content 200 px to the left; each
        // applyAnimationStep of 10 scrolls it back, so 20 steps return it to 0.
        header.scrollTo(SLIDE, 0);
        new ProgressAnimationTask(this).execute(new Integer[] {SLIDE, 10});
    }

    /** Lists the section's entries; each opens the first entry it links to. */
    public void showSection(UserInfo.Section section, ArrayList data) {
        ((TextView) findViewById(R.id.my_section_title)).setText(section.title);
        LinearLayout list = findViewById(R.id.my_section_list);
        // Clears earlier rows so a second call does not duplicate entries.
        list.removeAllViews();
        for (Object entry : data) {
            FriendDynamicItem item = (FriendDynamicItem) entry;
            TextView row = new TextView(getContext());
            // The 16 is in pixels, not dp, so the padding looks smaller on denser screens.
            row.setPadding(0, 16, 0, 16);
            // The row shows the first linked image's title, or the item's subtitle when the item
            // links no image.
            row.setText(item.content.imageList.isEmpty() ? item.subtitle : ((DynamicImageInfo) item.content.imageList.get(0)).title);
            row.setOnClickListener(new SectionEntryClickListener(this, item));
            list.addView(row);
        }
    }

    public static BaseActivity getActivity(WeShopUserInfoView view) {
        return view.activity;
    }

    public static User getUser(WeShopUserInfoView view) {
        return view.userInfo.user;
    }

    public static ImageView getAvatarView(WeShopUserInfoView view) {
        return view.avatarView;
    }

    public static void setActionType(WeShopUserInfoView view, int type) {
        view.actionType = type;
    }

    public static int getActionType(WeShopUserInfoView view) {
        return view.actionType;
    }

    /** Fetches the order counts again. */
    public static void reload(WeShopUserInfoView view) {
        // Shown before the thread starts, so it is visible for the whole fetch.
        view.orderLoadingView.setVisibility(VISIBLE);
        new Thread(new OrderCountTask(view)).start();
    }

    public static Handler getUiHandler(WeShopUserInfoView view) {
        return view.handler;
    }

    /** Shows a message; it may be called from a worker thread, so the dialog is built on the UI thread. */
    public static void showMessage(WeShopUserInfoView view, final BaseActivity activity, final String message) {
        view.handler.post(new Runnable() {
            public void run() {
                // The positive button has no listener, so it only closes the dialog.
                new AlertDialog.Builder(activity).setIcon(R.drawable.icon).setTitle(R.string.appname).setMessage(message)
                        .setPositiveButton(R.string.forward, null).show();
            }
        });
    }

    public static View getOrderLoadingView(WeShopUserInfoView view) {
        return view.orderLoadingView;
    }

    public static TextView getPendingPaymentCountView(WeShopUserInfoView view) {
        return view.countViews[0];
    }

    public static TextView getPendingShipmentCountView(WeShopUserInfoView view) {
        return view.countViews[1];
    }

    public static TextView getPendingReceiptCountView(WeShopUserInfoView view) {
        return view.countViews[2];
    }

    public static TextView getPendingReviewCountView(WeShopUserInfoView view) {
        return view.countViews[3];
    }

    public static TextView getRefundCountView(WeShopUserInfoView view) {
        return view.countViews[4];
    }

    public static String getHideAccount(WeShopUserInfoView view) {
        return view.userInfo.hideAccount;
    }

    /** Moves the header one step of its slide. */
    public static void applyAnimationStep(WeShopUserInfoView view, int step) {
        // A negative step scrolls the content right; with the header started at 200, each step of
        // 10 brings it 10 px closer to 0.
        view.header.scrollBy(-step, 0);
    }

    public static void setUserInfo(WeShopUserInfoView view, UserInfo userInfo) {
        view.userInfo = userInfo;
    }

    public static UserInfo getUserInfo(WeShopUserInfoView view) {
        return view.userInfo;
    }

    public static View getUserInfoLayout(WeShopUserInfoView view) {
        return view.userInfoLayout;
    }
}
