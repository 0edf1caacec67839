/*
 * Wraps the app's HTTP calls. Each method builds a query URL from UrlConfig.getBaseUrl, a path,
 * its own parameters and UrlConfig.getCommonParams. It passes that URL to HttpClient.request with
 * per-call cache arguments and wraps the JSON reply in a result type. Free-text values go through
 * Uri.encode. Ready-made parameter strings from callers are appended as they are, so they must
 * bring their own "&" where other parameters come before them. Every fetch returns only after its
 * reply is parsed, so callers run it off the UI thread. parseUrl is the exception: it starts its
 * one network case on a thread of its own.
 */
package unnamed;

import android.app.ProgressDialog;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.json.JSONObject;

import cn.zhui.client3769971.R;

/** Logging, image and link helpers shared by the screens. */
public final class ApiClient {
    /**
     * The tag that log uses for every message; the other log methods take their own tag.
     */
    private static final String TAG = "ZhuiClient";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    /**
     * These log at debug, info and error level through android.util.Log; logError also logs the
     * exception's stack trace.
     */
    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logError(String tag, String message, Exception e) {
        Log.e(tag, message, e);
    }

    /** Fetches a server-defined action page; the parameter is appended to the query as it is. */
    public static ActionResult fetchAction(Context context, int zid, int actionId, String sourceId, String actionParam, ActionItem action, boolean direct) throws Exception {
        // The zid and action id come from the arguments; the action supplies only the server type
        // and cacheTime. For example, zid 5, action 7 and sourceId "a b" give
        // "?ZID=5&ActionID=7&SourceID=a%20b", followed by actionParam with its own "&". cacheTime
        // is passed with a flag that is false only when cacheTime is negative.
        return new ActionResult(HttpClient.request(context, UrlConfig.getBaseUrl(context, action.serverType) + "/action/Form." + UrlConfig.extension
                + "?ZID=" + zid + "&ActionID=" + actionId + "&SourceID=" + Uri.encode(sourceId) + actionParam
                + UrlConfig.getCommonParams(context), action.cacheTime, action.cacheTime >= 0, direct));
    }

    /** Sends values ("&name=value...") to the action a command or a publish names; the reply is a page. */
    public static ActionResult submitAction(Context context, ActionItem action, String values) throws Exception {
        // Unlike fetchAction, the ids come from the action itself. values follow actionParam
        // directly, so both need their leading "&", as in "&qty=2". Submissions always pass -1 and
        // false as cache arguments.
        return new ActionResult(HttpClient.request(context, UrlConfig.getBaseUrl(context, action.serverType) + "/action/Submit." + UrlConfig.extension
                + "?ZID=" + action.zid + "&ActionID=" + action.actionId + "&SourceID=" + Uri.encode(action.sourceId) + action.actionParam + values
                + UrlConfig.getCommonParams(context), -1, false, true));
    }

    /** Uploads a file attached to a form; the reply names it by the id that the form then sends. */
    public static String uploadFile(Context context, ActionItem action, File file) throws Exception {
        // The whole file is read into memory before posting, so its size is bounded by the heap.
        // The loop ends when read reports the end of the stream.
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        InputStream in = new FileInputStream(file);
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            data.write(buffer, 0, n);
        }
        in.close();
        JSONObject reply = HttpClient.post(context, UrlConfig.getBaseUrl(context, action.serverType) + "/action/Upload." + UrlConfig.extension
                + "?ActionID=" + action.actionId + "&Name=" + Uri.encode(file.getName()) + UrlConfig.getCommonParams(context), data.toByteArray());
        PageResult status = new PageResult(reply.optJSONObject("StatusInfo"));
        // A refused upload becomes an exception carrying the server's message, so callers handle
        // it like a network failure.
        if (!status.success) {
            throw new Exception(status.message);
        }
        // optString gives "" when the reply has no fileId.
        return reply.optString("fileId");
    }

    /** Fetches one page of content to read. */
    public static ContentInfo getContentShow(Context context, int type, int id, String url, String dataUrl, int page, int noOptimize, String navId,
            String refresh, int screenWidth, ActionItem action, boolean direct) throws Exception {
        // Unlike fetchAction, the cache flag here is !direct rather than a test on cacheTime.
        // refresh and the numbers are appended without encoding.
        return new ContentInfo(HttpClient.request(context, UrlConfig.getBaseUrl(context, action.serverType) + "/content/Show." + UrlConfig.extension
                + "?Type=" + type + "&ID=" + id + "&Url=" + Uri.encode(url) + "&DataUrl=" + Uri.encode(dataUrl) + "&Page=" + page
                + "&NoOptimize=" + noOptimize + "&NavID=" + Uri.encode(navId) + "&Refresh=" + refresh + "&ScreenWidth=" + screenWidth
                + UrlConfig.getCommonParams(context), action.cacheTime, !direct, direct));
    }

    /** Fetches a module page; the parameter is appended to the query as it is. */
    public static ModulePage loadModulePage(Context context, int moduleId, String param) throws Exception {
        // param is joined with "&", so it must not start with one. For example, loadModule sends
        // "PageIndex=2", giving "?ModuleID=9&PageIndex=2". The default server is always used.
        return new ModulePage(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/module/Page." + UrlConfig.extension
                + "?ModuleID=" + moduleId + "&" + param + UrlConfig.getCommonParams(context), 0, true, false));
    }

    /** Fetches one page of a module again. */
    public static ModulePage loadModule(Context context, int moduleId, int pageIndex) throws Exception {
        return loadModulePage(context, moduleId, "PageIndex=" + pageIndex);
    }

    /** Fetches one page of a list from the address the list's action names. */
    public static ListResult getListData(Context context, String dataUrl, int page, int pageSize) throws Exception {
        // A dataUrl starting with "/" is joined to the default server's base; anything else is
        // used as a full URL. The page parameters join with "&" when a query is already present:
        // "/list/a?cat=3" becomes base + "/list/a?cat=3&Page=2&PageSize=20". Otherwise they start
        // a new query with "?".
        String url = dataUrl.startsWith("/") ? UrlConfig.getBaseUrl(context, "") + dataUrl : dataUrl;
        return new ListResult(HttpClient.request(context, url + (url.indexOf('?') < 0 ? "?" : "&") + "Page=" + page
                + "&PageSize=" + pageSize + UrlConfig.getCommonParams(context), 0, true, false));
    }

    /** Fetches the areas under an area; area 1 is the whole country, whose areas are the provinces. */
    public static CityListInfo loadCityList(Context context, int parentId) throws Exception {
        // Each level is fetched by its parent's id, so walking province, city and district takes
        // one call per level.
        return new CityListInfo(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/shoploc/wscitylist." + UrlConfig.extension
                + "?ParentID=" + parentId + UrlConfig.getCommonParams(context), 0, true, false));
    }

    /** Tells the server of a shake; the reply holds the record that the shake found. */
    public static PageData shake(Context context, ActionItem item) throws Exception {
        // actionParam is placed straight after "?", then the common parameters follow.
        return new PageData(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/shake/Result." + UrlConfig.extension
                + "?" + item.actionParam + UrlConfig.getCommonParams(context), 0, true, false));
    }

    /** Fetches the user's receiver addresses. */
    public static AddressList getReceivers(Context context) throws Exception {
        // No parameters come before the common ones, so "?" is followed directly by them.
        return new AddressList(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/user/WsReceiverList." + UrlConfig.extension
                + "?" + UrlConfig.getCommonParams(context), 0, true, false));
    }

    /** Saves a changed receiver address under its id, its default flag included. */
    public static PageResult updateReceiver(Context context, ReceiverInfo receiver) throws Exception {
        // Every field of the address is sent, with the text fields encoded and IsDefault as "true"
        // or "false". Only the reply's StatusInfo is kept.
        return new PageResult(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/user/WsReceiverUpdate." + UrlConfig.extension
                + "?ReceiverID=" + receiver.id + "&Province=" + receiver.provinceId + "&City=" + receiver.cityId + "&District=" + receiver.districtId
                + "&postCode=" + Uri.encode(receiver.postCode) + "&address=" + Uri.encode(receiver.address)
                + "&receiverName=" + Uri.encode(receiver.receiverName) + "&mobileNumber=" + Uri.encode(receiver.mobileNumber)
                + "&areaCode=" + Uri.encode(receiver.areaCode) + "&phoneNumber=" + Uri.encode(receiver.phoneNumber)
                + "&phoneExt=" + Uri.encode(receiver.phoneExt) + "&IsDefault=" + receiver.isDefault
                + UrlConfig.getCommonParams(context), 0, true, false).optJSONObject("StatusInfo"));
    }

    /** Works out the coupons and shipping of a buy-now order for a quantity and a receiver. */
    public static ApplyCouponResult applyCoupon(Context context, long sellerId, int count, long receiverId, long skuId) throws Exception {
        // The seller, count, receiver and SKU are sent as plain numbers; count 3 and skuId 88 give
        // "&BuyCount=3" and "&SkuID=88".
        return new ApplyCouponResult(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/order/WsOrderCouponApply." + UrlConfig.extension
                + "?SellerID=" + sellerId + "&BuyCount=" + count + "&ReceiverID=" + receiverId + "&SkuID=" + skuId + UrlConfig.getCommonParams(context), 0, false, false));
    }

    /** Shows a spinning progress dialog. */
    public static ProgressDialog showProgress(Context context, String title, String message, boolean cancelable) {
        // The dialog is indeterminate, and the back key dismisses it only when cancelable is true.
        return ProgressDialog.show(context, title, message, true, cancelable);
    }

    /** Fetches a page of the shops nearest the device, in an area (0: any) and matching a keyword. */
    public static ShopListResult loadShops(Context context, int areaId, String keyword, int page, int pageSize) throws Exception {
        // The keyword is encoded, so a search holding spaces or "&" stays a single value.
        return new ShopListResult(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/shoploc/wslocations." + UrlConfig.extension
                + "?AreaID=" + areaId + "&Keyword=" + Uri.encode(keyword) + "&Page=" + page + "&PageSize=" + pageSize + UrlConfig.getCommonParams(context), 0, true, false));
    }

    /** A user's homepage; the parameter holds "&hpUid=", or nothing for one's own. */
    public static HomePageData loadHomePage(Context context, String param, int page, int pageSize) throws Exception {
        // param goes after PageSize, so it needs its own "&", as "&hpUid=" has. An empty param
        // asks for the user's own page.
        return new HomePageData(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/user/WsHomePage." + UrlConfig.extension
                + "?Page=" + page + "&PageSize=" + pageSize + param + UrlConfig.getCommonParams(context), 0, false, true));
    }

    /** Follows or unfollows a user, as the follow action's parameter says. */
    public static CollectResult follow(Context context, String param) throws Exception {
        // param follows "?" directly and is not encoded, so it must already be a valid query
        // fragment.
        return new CollectResult(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/user/WsFollow." + UrlConfig.extension
                + "?" + param + UrlConfig.getCommonParams(context), 0, false, true));
    }

    /** The logged in user's info, with the section of the "my" page. */
    public static UserInfoResult getUserInfo(Context context) throws Exception {
        return new UserInfoResult(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/passport/UserInfo." + UrlConfig.extension
                + "?" + UrlConfig.getCommonParams(context), 0, false, true));
    }

    /** A page of the user's orders under the filter that the parameter names. */
    public static OrderListResult getOrders(Context context, String param, int pageSize, int page) throws Exception {
        // param follows "?", and the size and index join it with "&". Orders use the key PageIndex
        // here, while the other paged calls use Page.
        return new OrderListResult(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/order/WsOrderList." + UrlConfig.extension
                + "?" + param + "&PageSize=" + pageSize + "&PageIndex=" + page + UrlConfig.getCommonParams(context), 0, false, true));
    }

    /** One order of the user's. */
    public static OrderDetail fetchOrderDetail(Context context, long orderId) throws Exception {
        // The order id is sent as a number under "OID".
        return new OrderDetail(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/order/WsOrderDetail." + UrlConfig.extension
                + "?OID=" + orderId + UrlConfig.getCommonParams(context), 0, false, true));
    }

    /** The tracking of the parcel that the parameter names (its order, and which parcel). */
    public static LogisticInfo loadLogistic(Context context, String param) throws Exception {
        // param follows "?" and names the order and which of its parcels to track.
        return new LogisticInfo(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/order/WsOrderLogistic." + UrlConfig.extension
                + "?" + param + UrlConfig.getCommonParams(context), 0, false, true));
    }

    /** A square image of the given size. */
    public static String buildImageUrl(Context context, String url, int size) {
        // size is used as both width and height, so a size of 0 or less leaves the URL without a
        // size.
        return buildImageUrl(context, url, size, size);
    }

    /** Deletes a comment; only its author may. */
    public static PageResult deleteComment(Context context, long commentId) throws Exception {
        // Only the reply's StatusInfo is kept.
        return new PageResult(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/comment/WsCommentDel." + UrlConfig.extension
                + "?CommentID=" + commentId + UrlConfig.getCommonParams(context), 0, false, true).optJSONObject("StatusInfo"));
    }

    /** Uncollects goods. */
    public static CollectResult uncollect(Context context, long itemId) throws Exception {
        // The reply is parsed the same way as a follow reply.
        return new CollectResult(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/item/WsItemCollectCancel." + UrlConfig.extension
                + "?ItemID=" + itemId + UrlConfig.getCommonParams(context), 0, false, true));
    }

    /**
     * Posts a comment on goods, or a reply to another user's comment (reply ids 0 for none), with
     * the ids of attached pictures and further query parameters.
     */
    public static CommentSubmitResult submitComment(Context context, long itemId, String content, long replyUserId, long replyCommentId, long sourceId,
            String picIds, String params) throws Exception {
        // The content and the picture id list are encoded. params follows them unencoded and needs
        // a leading "&".
        return new CommentSubmitResult(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/comment/WsCommentAdd." + UrlConfig.extension
                + "?ItemID=" + itemId + "&Content=" + Uri.encode(content) + "&ReplyUID=" + replyUserId + "&ReplyCommentID=" + replyCommentId
                + "&SourceID=" + sourceId + "&PicIDs=" + Uri.encode(picIds) + params + UrlConfig.getCommonParams(context), 0, false, true));
    }

    /** One page of the comments on what the parameter names ("&ItemID=..&SourceID=.."). */
    public static CommentPage getCommentList(Context context, String params, int page, int pageSize) throws Exception {
        // Delegates to fetchCommentPage, so both build the same request.
        return fetchCommentPage(context, params, page, pageSize);
    }

    /** The same list from a parameter that may also hold "&self=1" (only the user's own). */
    public static CommentPage fetchCommentPage(Context context, String params, int page, int pageSize) throws Exception {
        // params goes last, after PageSize, and carries the item, the source and optionally
        // "&self=1".
        return new CommentPage(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/comment/WsCommentList." + UrlConfig.extension
                + "?Page=" + page + "&PageSize=" + pageSize + params + UrlConfig.getCommonParams(context), 0, false, true));
    }

    /** One page of the replies among the comments on what the parameter names, with their approvals. */
    public static CommentPage getReplyList(Context context, String params, int page, int pageSize) throws Exception {
        // Same query shape as the comment list, on the reply-list path.
        return new CommentPage(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/comment/WsCommentReplyList." + UrlConfig.extension
                + "?Page=" + page + "&PageSize=" + pageSize + params + UrlConfig.getCommonParams(context), 0, false, true));
    }

    /** One page of the feed of the users that the logged in user follows. */
    public static FriendDynamicResult getFriendDynamics(Context context, int page, int pageSize) throws Exception {
        // Only paging is sent; the server picks the users from the logged-in session that the
        // common parameters carry.
        return new FriendDynamicResult(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/user/WsFriendDynamic." + UrlConfig.extension
                + "?Page=" + page + "&PageSize=" + pageSize + UrlConfig.getCommonParams(context), 0, false, true));
    }

    /** A person's detail page (HTML), by the person's id. */
    public static PageData loadPersonDetail(Context context, int moduleId, String id, String url, String title, int page, int noOptimize, String navId,
            String refresh, int screenWidth, ActionItem action, boolean direct) throws Exception {
        // The query carries moduleId, the encoded id, page and screenWidth, on the action's
        // server.
        return new PageData(HttpClient.request(context, UrlConfig.getBaseUrl(context, action.serverType) + "/weshop/user/WsPersonDetail." + UrlConfig.extension
                + "?ModuleID=" + moduleId + "&ID=" + Uri.encode(id) + "&Page=" + page + "&ScreenWidth=" + screenWidth
                + UrlConfig.getCommonParams(context), 0, false, direct));
    }

    /** A post's detail page (HTML), by its id and the action's parameter. */
    public static PageData loadPostDetail(Context context, String id, String title, String dataUrl, String params, int page, int noOptimize, String navId,
            String refresh, int screenWidth, ActionItem action, boolean direct) throws Exception {
        // The query carries the encoded id, page and screenWidth, then params with its own "&", on
        // the action's server.
        return new PageData(HttpClient.request(context, UrlConfig.getBaseUrl(context, action.serverType) + "/weshop/user/WsPostDetail." + UrlConfig.extension
                + "?ID=" + Uri.encode(id) + "&Page=" + page + "&ScreenWidth=" + screenWidth + params
                + UrlConfig.getCommonParams(context), 0, false, direct));
    }

    /** The messages between the logged in user and the one the parameter names ("&toUID="). */
    public static MessageHistory getMessageHistory(Context context, String params) throws Exception {
        // params follows "?" directly, as in "toUID=" plus an id, or "&toUID=".
        return new MessageHistory(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/message/WsMessageHistory." + UrlConfig.extension
                + "?" + params + UrlConfig.getCommonParams(context), 0, false, true));
    }

    /** Sends a message in that conversation; the reply holds the stored message. */
    public static MessageHistory sendMessage(Context context, String params, String content) throws Exception {
        // The content is encoded and comes first, so params needs its leading "&", as "&toUID="
        // has.
        return new MessageHistory(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/message/WsMessageSend." + UrlConfig.extension
                + "?Content=" + Uri.encode(content) + params + UrlConfig.getCommonParams(context), 0, false, true));
    }

    /** A server-relative image path becomes a full URL; a size, when given, is asked for. */
    public static String buildImageUrl(Context context, String url, int width, int height) {
        // A path starting with "/" joins the default server's base. For example, "/img/p.jpg" at
        // 120 by 80 becomes base + "/img/p.jpg?w=120&h=80". A URL already holding "?" gets
        // "&w=120&h=80" instead. Both sizes must be positive for either to be added.
        String full = url.startsWith("/") ? UrlConfig.getBaseUrl(context, "") + url : url;
        if (width > 0 && height > 0) {
            full += (full.indexOf('?') < 0 ? "?" : "&") + "w=" + width + "&h=" + height;
        }
        return full;
    }

    /**
     * Reads a link clicked in a page: "action:N" is the home action at index N, "actiongroup:N"
     * the group with id N; anything else is left to the WebView.
     */
    public static UrlHandleResult parseUrl(Context context, String url) {
        UrlHandleResult result = new UrlHandleResult();
        // The prefixes are tested in order. "actiongroup:5" does not match "action:" because its
        // seventh character is "g", not ":". So "action:3" gives ACTION and "actiongroup:5" gives
        // ACTIONGROUP, each with its number left as text.
        if (url.startsWith("action:")) {
            result.type = ActionType.ACTION;
            result.value = url.substring("action:".length());
        } else if (url.startsWith("actiongroup:")) {
            result.type = ActionType.ACTIONGROUP;
            result.value = url.substring("actiongroup:".length());
        } else {
            // For any other link, type and value stay unset. passThrough is false only for
            // "actionitems:" links, which are opened here as a group when the context is an
            // Activity.
            result.passThrough = !url.startsWith("actionitems:");
            if (url.startsWith("actionitems:") && context instanceof Activity) {
                // The group loads on its own thread, so parseUrl returns at once.
                openGroup((Activity) context, url.substring("actionitems:".length()));
            }
        }
        return result;
    }

    /** "actionitems:N": fetches group N from the server and opens its first action, its others beside it. */
    private static void openGroup(final Activity activity, final String groupId) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    // GroupID is encoded because it comes straight from the link text.
                    JSONObject reply = HttpClient.request(activity, UrlConfig.getBaseUrl(activity, "") + "/home/ActionItems." + UrlConfig.extension
                            + "?GroupID=" + Uri.encode(groupId) + UrlConfig.getCommonParams(activity), 0, true, false);
                    PageResult status = new PageResult(reply.optJSONObject("StatusInfo"));
                    // A refusal shows the server's message and opens nothing.
                    if (!status.success) {
                        ActionHelper.showError(activity, status.message, status);
                        return;
                    }
                    final ActionGroup group = new ActionGroup(reply.optJSONObject("group"));
                    // The opening has to happen on the UI thread, and an empty group opens
                    // nothing. With more than one action, the whole group is passed as an
                    // InnerItem beside its first action.
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            if (group.items.size() > 0) {
                                ActionHelper.startAction(activity, (ActionItem) group.items.get(0), group.items.size() > 1 ? new InnerItem(true, group, null) : null);
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any failure, including a missing "group" object, shows the generic load
                    // error rather than the exception's message.
                    ActionHelper.showError(activity, activity.getString(R.string.load_error), null);
                }
            }
        }).start();
    }
}
