/*
 * Sends an action to the screen its type names. Some types start a load task that fetches data
 * before anything shows. Others start an activity at once, passing the action as an extra. A few
 * are handled here directly: the share sheet, the image viewer and the media player. An order step
 * runs a server request on a worker thread instead. On success it runs either the given callback
 * or, by default, the opening BaseActivity's reload callback. Failures go through showError, which
 * can be called from any thread because it moves itself to the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.RelativeLayout;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.HtmlModeActivity;
import cn.zhui.client3769971.ImageViewDialogActivity;
import cn.zhui.client3769971.MediaPlayerActivity;
import cn.zhui.client3769971.MyCouponActivity;
import cn.zhui.client3769971.PaylistActivity;
import cn.zhui.client3769971.R;
import cn.zhui.client3769971.WeShopArgueActivity;
import cn.zhui.client3769971.component.LayoutRelative;

/** Opens actions by their type, and shows the errors the server reports. */
public final class ActionHelper {
    /** A page of modules, loaded by PageLoadTask. */
    public static final int TYPE_MODULE_PAGE = 1;
    /** A list of entries, loaded a page at a time by the list itself. */
    public static final int TYPE_ITEM_LIST = 2;
    /** The list screens: a grid of pictures or feeds, a feed list, an image-text grid, a plain list, shake. */
    public static final int TYPE_GRID = 20;
    public static final int TYPE_FEED_LIST = 21;
    public static final int TYPE_IMAGE_TEXT_GRID = 22;
    public static final int TYPE_PLAIN_LIST = 23;
    public static final int TYPE_SHAKE = 24;
    /** A list's records as markers on a map (CListMapView). */
    public static final int TYPE_MAP_LIST = 25;
    /** The same on the Google map (CListGMapView). */
    public static final int TYPE_GMAP_LIST = 26;
    /** The user's coupons (MyCouponActivity). */
    public static final int TYPE_MY_COUPONS = 212;
    /** The app as a configured web site (HtmlModeActivity). */
    public static final int TYPE_HTML_MODE = 30;
    /** A web page inside BaseActivity (InnerWebView); the action's sourceId is its address. */
    public static final int TYPE_WEB_PAGE = 31;
    /** A link that the phone log in screen offers, shown as a web page too. */
    public static final int TYPE_LINK = 10;
    /** The shops near the device (WeShopAroundView); the parameter names the parent of its areas. */
    public static final int TYPE_AROUND_SHOPS = 280;
    /** One shop's location detail; the parameter is its location id (AroundShopDetailTask). */
    public static final int TYPE_AROUND_SHOP_DETAIL = 281;
    /** An image (ImageViewDialogActivity, then the full viewer); the action's sourceId names it. */
    public static final int TYPE_IMAGE = 32;
    /** A video or sound (MediaPlayerActivity); the action's sourceId is its address. */
    public static final int TYPE_MEDIA = 33;
    /** The districts named by the action's parameter, shown by the city picker (DistrictLoadTask). */
    public static final int TYPE_DISTRICTS = 282;
    /** The province/city/district picker, opened with its list in "cityListInfo". */
    public static final int TYPE_SELECT_CITY = 200005;
    /** A server-defined form or result page, fetched by ActionLaunchTask and shown by ActionView. */
    public static final int TYPE_FORM = 3;
    /** Content to read, loaded a page at a time by ContentShowView. */
    public static final int TYPE_CONTENT = 4;
    /** The "my" page: the user's info and order counts, loaded by OpenActivityTask. */
    public static final int TYPE_USER_INFO = 200008;
    /** A user's homepage, "&hpUid=" in the parameter, loaded by HomePageLoadTask. */
    public static final int TYPE_HOMEPAGE = 200009;
    /** Log in with a phone number and a code (WeShopLoginView). */
    public static final int TYPE_PHONE_LOGIN = 200011;
    /** The user's receiver addresses, to pick one from (WeShopReceiverAddressMgtView). */
    public static final int TYPE_RECEIVER_LIST = 210;
    /** A new receiver address (WeShopReceiverAddressAddView). */
    public static final int TYPE_RECEIVER_ADD = 211;
    /** A receiver address changed in the same editor ("IsModify"). */
    public static final int TYPE_RECEIVER_EDIT = 213;
    /** One receiver address (WeShopReceiverAddressDetailView). */
    public static final int TYPE_RECEIVER_DETAIL = 200004;
    /** A buy-now order of the goods, SKU and count that its parameter names (WeShopOrderSubmitView). */
    public static final int TYPE_BUY_NOW = 230;
    /** The user's cart (WeShopCartView). */
    public static final int TYPE_CART = 250;
    /** The order of the user's cart, one a shop (WeShopOrderCartView). */
    public static final int TYPE_CART_ORDER = 233;
    /** The order result page (WeShopFinishView), with "buyok" and "toUID". */
    public static final int TYPE_ORDER_RESULT = 200003;
    /** The pay types for what the action names (PaylistActivity). */
    public static final int TYPE_PAY_LIST = 260;
    /** A goods detail page, loaded by ItemDetailLoadTask. */
    public static final int TYPE_GOODS_DETAIL = 200001;
    /** A goods' picture/text detail, shown from the "Pictures" extra. */
    public static final int TYPE_PICTURES = 200002;
    /** A shop's home, loaded by ShopHomeLoader. */
    public static final int TYPE_SHOP_HOME = 200010;
    /** Shares the action's title and link (its parameter) through the system's share sheet. */
    public static final int TYPE_SHARE = 200012;
    /** The user's orders; the parameter's FilterType picks which (WeShopMyOrderView). */
    public static final int TYPE_MY_ORDERS = 232;
    /** One order, "OID=" in the parameter (WeShopOrderDetailPage). */
    public static final int TYPE_ORDER_DETAIL = 234;
    /** A step the server takes on an order ("op" and "OID" in the parameter), then the screen reloads. */
    public static final int TYPE_ORDER_STEP = 242;
    /** The parcels of an order and their tracking (WeShopLogisticView). */
    public static final int TYPE_LOGISTICS = 244;
    /** A dispute on an order (WeShopArgueActivity). */
    public static final int TYPE_ARGUE = 245;
    /** The evaluation that finishes an order (WeShopEvaluationView). */
    public static final int TYPE_EVALUATION = 246;
    /** The comments on what the parameter names ("&ItemID=..&SourceID=..": WeShopCommentListView). */
    public static final int TYPE_COMMENT_LIST = 220;
    /** The replies among them, with their approvals (the same view). */
    public static final int TYPE_REPLY_LIST = 222;
    /** The photo picker (WeShopAlbumView), with the picks so far in "SelectedPics". */
    public static final int TYPE_PHOTO_PICKER = 200007;
    /** The friends' feed, loaded by FriendDynamicLoadTask (WeShopFriendDynamicView). */
    public static final int TYPE_FRIEND_FEED = 254;
    /** A person's detail page (PersonDetailPageView), the person's id in sourceId. */
    public static final int TYPE_PERSON_DETAIL = 251;
    /** A post's detail page (WeiboDetailPageView), the post's id in sourceId. */
    public static final int TYPE_POST_DETAIL = 252;
    /** The conversation with a user, "toUID=" in the parameter (WeShopMessageHistroyListView). */
    public static final int TYPE_MESSAGES = 240;

    /** Opens an action; an order step runs on the server, then the screen that opened it loads again. */
    public static void startAction(final Context context, ActionItem item, InnerItem innerItem) {
        // Every type except an order step goes to open with no extra parameter and no container.
        // It therefore opens in a new screen or through a load task, never embedded.
        if (item.type != TYPE_ORDER_STEP) {
            open(context, item, "", innerItem, null, null);
            return;
        }
        // An order step is passed to the four-argument overload. Its callback reloads the opening
        // screen only when that screen is a BaseActivity with a reloadCallback set; otherwise the
        // step runs and nothing refreshes.
        startAction(context, item, innerItem, new ActionCallback() {
            public void execute() {
                if (context instanceof BaseActivity && ((BaseActivity) context).reloadCallback != null) {
                    ((BaseActivity) context).reloadCallback.execute();
                }
            }
        });
    }

    /** Opens an action; an order step runs on the server, then the callback is told on the UI thread. */
    public static void startAction(final Context context, final ActionItem item, InnerItem innerItem, final ActionCallback callback) {
        // A non-step action goes back to the three-argument overload, which opens it, and the
        // callback is not used. The two overloads call each other only across this type check, so
        // they can never loop.
        if (item.type != TYPE_ORDER_STEP) {
            startAction(context, item, innerItem);
            return;
        }
        // The request must stay off the UI thread, so it runs on a fresh thread. The casts below
        // need the context to be an Activity.
        new Thread(new Runnable() {
            public void run() {
                try {
                    // The URL is the action's server base, the WsOrderStep path, the raw
                    // actionParam (holding "op" and "OID"), then the common parameters. Only the
                    // reply's StatusInfo object is read.
                    final PageResult status = new PageResult(HttpClient.request(context, UrlConfig.getBaseUrl(context, item.serverType) + "/weshop/order/WsOrderStep."
                            + UrlConfig.extension + "?" + item.actionParam + UrlConfig.getCommonParams(context), 0, false, true).optJSONObject("StatusInfo"));
                    // A refused step shows the server's message; showError reposts itself to the
                    // UI thread.
                    if (!status.success) {
                        showError((Activity) context, status.message, status);
                    } else if (callback != null) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            public void run() {
                                callback.execute();
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any network or parse exception shows its message. String.valueOf turns a
                    // null message into the text "null" instead of failing.
                    showError((Activity) context, String.valueOf(e.getMessage()), null);
                }
            }
        }).start();
    }

    /**
     * Opens an action with a parameter appended to its own. With a container the screen is shown
     * inside it; without, in a new BaseActivity.
     */
    public static void openActionWithParam(Context context, ActionItem item, String extraParam, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
        // No InnerItem is passed. A non-null container makes the screen embedded, for the types
        // that support it.
        open(context, item, extraParam, null, container, layoutParams);
    }

    private static void open(Context context, ActionItem item, String extraParam, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
        // openMode is -1 when embedding into a container. It is 1 for an Activity context, which
        // starts screens for a result with request code 60234. It is 0 for any other context, such
        // as an application context with no container, which uses a plain startActivity.
        int openMode = container != null ? -1 : (context instanceof Activity ? 1 : 0);
        switch (item.type) {
            // Each load-task type hands the task the action, mode, inner item, container and
            // layout. The task fetches first and shows afterwards, so nothing appears
            // synchronously here.
            case TYPE_MODULE_PAGE:
                new PageLoadTask(context, item, extraParam, openMode, innerItem, container, layoutParams).execute();
                break;
            case TYPE_USER_INFO:
                new OpenActivityTask(context, item, extraParam, openMode, innerItem, container, layoutParams).execute();
                break;
            case TYPE_HOMEPAGE:
                new HomePageLoadTask(context, item, openMode, innerItem, container, layoutParams).execute();
                break;
            case TYPE_FORM:
                new ActionLaunchTask(context, item, extraParam, 0, openMode, innerItem, container, layoutParams).execute();
                break;
            case TYPE_GRID:
            case TYPE_FEED_LIST:
            case TYPE_IMAGE_TEXT_GRID:
            case TYPE_PLAIN_LIST:
            case TYPE_SHAKE:
                // With a container, the list screens are built by BaseActivity.listScreen and
                // added straight into it; this cast needs the context to be a BaseActivity.
                // Without a container, the case falls through and starts BaseActivity like the
                // types below.
                if (container != null) {
                    container.addView(BaseActivity.listScreen((BaseActivity) context, item, innerItem), layoutParams);
                    break;
                }
            case TYPE_LINK:
            case TYPE_WEB_PAGE:
            case TYPE_ITEM_LIST:
            case TYPE_CONTENT:
            case TYPE_PHONE_LOGIN:
            case TYPE_RECEIVER_LIST:
            case TYPE_RECEIVER_ADD:
            case TYPE_ORDER_RESULT:
            case TYPE_AROUND_SHOPS:
            case TYPE_MAP_LIST:
            case TYPE_BUY_NOW:
            case TYPE_CART_ORDER:
            case TYPE_CART:
            case TYPE_GMAP_LIST:
            case TYPE_ORDER_DETAIL:
            case TYPE_LOGISTICS:
            case TYPE_EVALUATION:
            case TYPE_COMMENT_LIST:
            case TYPE_REPLY_LIST:
            case TYPE_PHOTO_PICKER:
            case TYPE_PERSON_DETAIL:
            case TYPE_POST_DETAIL:
            case TYPE_MESSAGES:
                // All of these types share one host activity. They receive the action and the
                // inner item (which may be null) as the "ActionItem" and "InnerItem" extras.
                Intent intent = new Intent(context, BaseActivity.class);
                intent.putExtra("ActionItem", item);
                intent.putExtra("InnerItem", innerItem);
                // An Activity context starts the screen for a result under request code 60234, so
                // the opener's onActivityResult can see how it ended. Any other context can only
                // start it plainly.
                if (openMode == 1) {
                    ((Activity) context).startActivityForResult(intent, 60234);
                } else {
                    context.startActivity(intent);
                }
                break;
            case TYPE_MY_ORDERS:
                new FilterRequestTask(context, item, openMode, innerItem, container, layoutParams).execute();
                break;
            // The dispute, coupon and pay screens have their own activities. They receive only the
            // action, not the inner item, and follow the same for-result rule.
            case TYPE_ARGUE:
                Intent argue = new Intent(context, WeShopArgueActivity.class);
                argue.putExtra("ActionItem", item);
                if (openMode == 1) {
                    ((Activity) context).startActivityForResult(argue, 60234);
                } else {
                    context.startActivity(argue);
                }
                break;
            case TYPE_MY_COUPONS:
                Intent coupons = new Intent(context, MyCouponActivity.class);
                coupons.putExtra("ActionItem", item);
                if (openMode == 1) {
                    ((Activity) context).startActivityForResult(coupons, 60234);
                } else {
                    context.startActivity(coupons);
                }
                break;
            case TYPE_PAY_LIST:
                Intent pay = new Intent(context, PaylistActivity.class);
                pay.putExtra("ActionItem", item);
                if (openMode == 1) {
                    ((Activity) context).startActivityForResult(pay, 60234);
                } else {
                    context.startActivity(pay);
                }
                break;
            case TYPE_HTML_MODE:
                // The web-site mode is always started plainly, without the action, and never for a
                // result.
                context.startActivity(new Intent(context, HtmlModeActivity.class));
                break;
            case TYPE_AROUND_SHOP_DETAIL:
                // actionParam must be a decimal integer, such as "42". An empty or non-numeric
                // parameter makes parseInt throw out of open.
                new AroundShopDetailTask(context, item, openMode, Integer.parseInt(item.actionParam), innerItem, container, layoutParams).execute();
                break;
            case TYPE_IMAGE:
                // Images and media are always started plainly, never for a result and never
                // embedded, even when a container is given.
                context.startActivity(new Intent(context, ImageViewDialogActivity.class).putExtra("SourceID", item.sourceId));
                break;
            case TYPE_MEDIA:
                // The size of 0 makes buildImageUrl only turn a server-relative path into a full
                // URL, with no size added.
                context.startActivity(new Intent(context, MediaPlayerActivity.class).putExtra("url", ApiClient.buildImageUrl(context, item.sourceId, 0, 0)));
                break;
            case TYPE_DISTRICTS:
                new DistrictLoadTask(context, item, 0, openMode, innerItem, container, layoutParams).execute();
                break;
            case TYPE_GOODS_DETAIL:
                new ItemDetailLoadTask(context, item, openMode, innerItem, container, layoutParams).execute();
                break;
            case TYPE_FRIEND_FEED:
                new FriendDynamicLoadTask(context, item, openMode, innerItem, container, layoutParams).execute();
                break;
            case TYPE_SHOP_HOME:
                new ShopHomeLoader(context, item, openMode, innerItem, container, layoutParams).execute();
                break;
            case TYPE_SHARE:
                // The shared text is the title, a space, then the parameter: title "Sale" with
                // parameter "p1" gives "Sale p1". The chooser is titled with the action's title.
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, item.title)
                        .putExtra(Intent.EXTRA_TEXT, item.title + " " + item.actionParam);
                context.startActivity(Intent.createChooser(share, item.title));
                break;
            default:
                // An unrecognised type is only logged, so it opens nothing and raises nothing.
                ApiClient.log("no screen for action type " + item.type);
        }
    }

    /** Shows a server error; a load task's worker thread may call it too. */
    public static void showError(final Activity activity, final String message, final PageResult status) {
        // A call from a worker thread reposts itself to the UI thread with the same arguments and
        // returns, since the dialog must be built there.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    showError(activity, message, status);
                }
            });
            return;
        }
        // The dialog uses the app's icon and name as its header, with one button whose null
        // listener simply closes it.
        new AlertDialog.Builder(activity).setIcon(R.drawable.icon).setTitle(R.string.appname).setMessage(message)
                .setPositiveButton(R.string.forward, null).show();
    }
}
