/*
 * Tests the user pages reached from the launcher: the "我的" page, the user's homepage and another
 * account's homepage. Each test edits the server's account JSON, clicks through the app, and waits
 * for asynchronous loads. Returns from child screens are simulated with receiveResult, which
 * checks that the page fetches again and shows the new server state or the server's refusal.
 * Removing the login account from server.accounts is how a refused request is produced.
 */
package cn.zhui.client3769971;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ActionHelper;
import unnamed.ActionItem;
import unnamed.UrlConfig;

@RunWith(RobolectricTestRunner.class)
public class UserPagesTest extends ServerTest {
    /** Opens the launcher's group of this title and the screen its action starts. */
    private BaseActivity openGroup(main home, String title) throws Exception {
        ListView groups = home.findViewById(R.id.main_groups);
        for (int row = 0; row < groups.getAdapter().getCount(); row++) {
            // Items are matched by their adapter value, and the row index doubles as the item id.
            // The first match returns a freshly built activity; if no row matches, AssertionError
            // carries the missing title.
            if (title.equals(groups.getAdapter().getItem(row))) {
                groups.performItemClick(groups.getAdapter().getView(row, null, groups), row, row);
                return Robolectric.buildActivity(BaseActivity.class, opened(home)).setup().get();
            }
        }
        throw new AssertionError(title);
    }

    private static JSONObject order(String status) throws Exception {
        // An order only needs its status; the page's counts are checked against how many orders
        // have each status.
        return new JSONObject().put("status", status);
    }

    private static String text(View root, int id) {
        // Casts the found view, so an id that is missing or not a TextView fails the test with an
        // exception.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void myPageShowsUserAvatarAndOrderCountsAndClosesAfterLogOut() throws Exception {
        main home = start();
        JSONObject account = server.accounts.get(UrlConfig.loginString);
        account.put("nickname", "小明");
        // Two pendingPayment orders, one refund and one pendingReview order. The expected result:
        // the payment badge reads 2, review reads 1, refund is shown, and the shipment and receipt
        // badges, with no orders, stay GONE.
        account.getJSONArray("orders").put(order("pendingPayment")).put(order("pendingPayment")).put(order("refund")).put(order("pendingReview"));
        BaseActivity page = openGroup(home, "我的");
        ImageView avatar = page.findViewById(R.id.my_avatar);
        // The orders and the avatar image load separately, so the wait covers both before any
        // count is read.
        waitFor(() -> page.findViewById(R.id.my_orders_loading).getVisibility() == View.GONE && avatar.getDrawable() != null);
        assertEquals("小明", text(page.getWindow().getDecorView(), R.id.my_nickname));
        assertEquals("2", text(page.getWindow().getDecorView(), R.id.my_count_payment));
        assertEquals(View.GONE, page.findViewById(R.id.my_count_shipment).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.my_count_receipt).getVisibility());
        assertEquals("1", text(page.getWindow().getDecorView(), R.id.my_count_review));
        assertEquals(View.VISIBLE, page.findViewById(R.id.my_count_refund).getVisibility());
        waitFor(() -> page.findViewById(R.id.my_header).getScrollX() == 0);

        page.findViewById(R.id.my_settings).performClick();
        // Settings is started for a result, and the intent must flag that it came from the user
        // page.
        Intent intent = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(OptionListActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("isFromUserInfo", false));
        OptionListActivity options = Robolectric.buildActivity(OptionListActivity.class, intent).setup().get();
        // Clicking row 3 of the options menu and confirming its dialog must finish the options
        // screen with result code 10099.
        options.menuList.getAdapter().getView(3, null, options.menuList).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(options::isFinishing);
        assertEquals(10099, shadowOf(options).getResultCode());
        // Passing that code and result intent back to the page must make the page finish.
        shadowOf(page).receiveResult(intent, 10099, shadowOf(options).getResultIntent());
        assertTrue(page.isFinishing());
    }

    @Test
    public void myHomepageOpensAndOnReturnTheSectionIsFetchedAgain() throws Exception {
        main home = start();
        JSONObject account = server.accounts.get(UrlConfig.loginString);
        BaseActivity page = openGroup(home, "我的");
        // The section starts hidden for this account.
        assertEquals(View.GONE, page.findViewById(R.id.my_section).getVisibility());
        page.findViewById(R.id.my_homepage).performClick();
        Intent intent = opened(page);
        BaseActivity homepage = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
        // The homepage opened from the user page shows the login account's own nickname.
        assertEquals(account.getString("nickname"), text(homepage.getWindow().getDecorView(), R.id.pc_nickname));

        // A type 3 feed entry whose imageList holds goods(5). On return from the homepage the page
        // must fetch again and show this section.
        account.getJSONArray("feed").put(new JSONObject().put("type", 3).put("shareInfo", new JSONObject().put("text", "好物推荐"))
                .put("content", new JSONObject().put("imageList", new JSONArray().put(goods(5)))));
        shadowOf(page).receiveResult(intent, 0, null);
        waitFor(() -> page.findViewById(R.id.my_section).getVisibility() == View.VISIBLE);
        LinearLayout list = page.findViewById(R.id.my_section_list);
        assertEquals("商品5", ((TextView) list.getChildAt(0)).getText().toString());
        list.getChildAt(0).performClick();
        // The section row starts the action from goods(5), so its moduleId is 5.
        assertEquals(5, ((ActionItem) opened(page).getSerializableExtra("ActionItem")).moduleId);
    }

    @Test
    public void orderFilterOpensOrdersAndReturnReloadsCountsOrShowsRefusal() throws Exception {
        main home = start();
        JSONObject account = server.accounts.get(UrlConfig.loginString);
        BaseActivity page = openGroup(home, "我的");
        waitFor(() -> page.findViewById(R.id.my_orders_loading).getVisibility() == View.GONE);
        // No pendingReceipt order exists yet, so the receipt badge is hidden until one is added
        // and the page reloads.
        assertEquals(View.GONE, page.findViewById(R.id.my_count_receipt).getVisibility());
        page.findViewById(R.id.my_order_receipt).performClick();
        Intent intent = opened(page);
        assertEquals(ActionHelper.TYPE_MY_ORDERS, ((ActionItem) intent.getSerializableExtra("ActionItem")).type);
        // The order buttons open the orders screen, each with its own FilterType parameter.
        assertEquals("FilterType=5", ((ActionItem) intent.getSerializableExtra("ActionItem")).actionParam);
        account.getJSONArray("orders").put(order("pendingReceipt"));
        shadowOf(page).receiveResult(intent, 0, null);
        // Returning with result 0 and no data still makes the page fetch the counts again.
        waitFor(() -> page.findViewById(R.id.my_count_receipt).getVisibility() == View.VISIBLE);
        assertEquals("1", text(page.getWindow().getDecorView(), R.id.my_count_receipt));

        // From here the server refuses the login, so the refetch after the next return must
        // surface the server's message in an alert.
        server.accounts.remove(UrlConfig.loginString);
        page.findViewById(R.id.my_order_refund).performClick();
        intent = opened(page);
        assertEquals("FilterType=6", ((ActionItem) intent.getSerializableExtra("ActionItem")).actionParam);
        shadowOf(page).receiveResult(intent, 0, null);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && "请先登录".equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage())));
    }

    @Test
    public void myPageRefusedShowsServerMessage() throws Exception {
        main home = start();
        server.accounts.remove(UrlConfig.loginString);
        ListView groups = home.findViewById(R.id.main_groups);
        // The loop goes on past a match. No activity is built from the started intent, so the
        // expected alert has to come from the launcher's own request for the group.
        for (int row = 0; row < groups.getAdapter().getCount(); row++) {
            if ("我的".equals(groups.getAdapter().getItem(row))) {
                groups.performItemClick(groups.getAdapter().getView(row, null, groups), row, row);
            }
        }
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && "请先登录".equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage())));
    }

    private static JSONObject goods(int i) throws Exception {
        // goods(2), for example, gives title "商品2", the image "/images/goods2.png", the price html
        // "¥20" and an action of type 1 with moduleId 2.
        return new JSONObject().put("title", "商品" + i).put("images", new JSONArray().put("/images/goods" + i + ".png"))
                .put("price", new JSONObject().put("html", "¥" + i + "0")).put("action", new JSONObject().put("type", 1).put("moduleId", i));
    }

    @Test
    public void homepageShowsFeedAndGoodsAndFollowChangesFansOnServer() throws Exception {
        main home = start();
        // The login account's uid, which following must append to the shop's fans.
        int me = server.accounts.get(UrlConfig.loginString).getInt("uid");
        JSONObject share = new JSONObject().put("type", 3).put("subtitle", "昨天")
                .put("user", new JSONObject().put("nickname", "小店").put("avatarUrl", "/images/a77.png"))
                .put("shareInfo", new JSONObject().put("text", "好物推荐").put("images", new JSONArray().put("/images/s1.png"))
                        .put("action", new JSONObject().put("type", 1).put("moduleId", 1)));
        JSONObject post = new JSONObject().put("type", 4).put("user", new JSONObject().put("nickname", "小店"))
                .put("post", new JSONObject().put("content", "新品上架").put("showBadge", true).put("images", new JSONArray().put("/images/p1.png")));
        // A second account keyed "LS-shop", with uid 77, one fan, a share and a post in its feed,
        // and three goods.
        server.accounts.put("LS-shop", new JSONObject().put("uid", 77).put("username", "shop").put("nickname", "小店").put("avatarUrl", "/images/a77.png")
                .put("fans", new JSONArray().put(90)).put("feed", new JSONArray().put(share).put(post))
                .put("goods", new JSONArray().put(goods(1)).put(goods(2)).put(goods(3))));
        ActionItem item = new ActionItem();
        item.type = ActionHelper.TYPE_HOMEPAGE;
        // hpUid selects the account whose homepage opens, here the one with uid 77.
        item.actionParam = "&hpUid=77";
        ActionHelper.startAction(home, item, null);
        BaseActivity page = Robolectric.buildActivity(BaseActivity.class, opened(home)).setup().get();
        View root = page.getWindow().getDecorView();
        assertEquals("小店", text(root, R.id.pc_nickname));
        TextView fans = page.findViewById(R.id.pc_fans);
        TextView follow = page.findViewById(R.id.pc_follow);
        // One entry in fans gives "粉丝 1", and the viewer is not among the fans, so the button
        // offers to follow.
        assertEquals("粉丝 1", fans.getText().toString());
        assertEquals("关注TA", follow.getText().toString());

        ListView feed = page.findViewById(R.id.pc_feed);
        View shared = feed.getAdapter().getView(0, null, feed);
        assertEquals("好物推荐", text(shared, R.id.pc_row_text));
        View posted = feed.getAdapter().getView(1, null, feed);
        assertEquals("新品上架", text(posted, R.id.pc_row_text));
        // The post sets showBadge, so its row shows the badge.
        assertEquals(View.VISIBLE, posted.findViewById(R.id.pc_row_badge).getVisibility());
        ListView goods = page.findViewById(R.id.pc_goods);
        // Three goods are paired two per row, making two rows. The first row's right cell is goods
        // 2 at "¥20", and the last row holds goods 3 on the left with its right cell INVISIBLE
        // rather than GONE.
        assertEquals(2, goods.getAdapter().getCount());
        View first = goods.getAdapter().getView(0, null, goods);
        assertEquals("商品2", text(first, R.id.pc_pair_right_title));
        assertEquals("¥20", text(first, R.id.pc_pair_right_price));
        View last = goods.getAdapter().getView(1, null, goods);
        assertEquals("商品3", text(last, R.id.pc_pair_left_title));
        assertEquals(View.INVISIBLE, last.findViewById(R.id.pc_pair_right).getVisibility());

        follow.performClick();
        // Following is confirmed by the server. The fan count rises to 2, and the viewer's uid
        // lands at index 1 after fan 90.
        waitFor(() -> "粉丝 2".equals(fans.getText().toString()));
        assertEquals("已关注", follow.getText().toString());
        assertEquals(me, server.accounts.get("LS-shop").getJSONArray("fans").getInt(1));
        follow.performClick();
        // Unfollowing removes that uid again, leaving only the original fan.
        waitFor(() -> "粉丝 1".equals(fans.getText().toString()));
        assertEquals("关注TA", follow.getText().toString());
        assertEquals(1, server.accounts.get("LS-shop").getJSONArray("fans").length());

        // The left cell of the first row is goods 1, so the action started has moduleId 1.
        first.findViewById(R.id.pc_pair_left).performClick();
        Intent opened = opened(page);
        assertEquals(1, ((ActionItem) opened.getSerializableExtra("ActionItem")).moduleId);
        // The nickname changes on the server while the child screen is open. Returning from it
        // must make the homepage fetch its profile again.
        server.accounts.get("LS-shop").put("nickname", "小店新名");
        shadowOf(page).receiveResult(opened, 0, null);
        waitFor(() -> "小店新名".equals(text(root, R.id.pc_nickname)));
    }

    @Test
    public void aHomepageFeedRowBoundAgainKeepsNothingOfTheEarlierEntry() throws Exception {
        main home = start();
        JSONObject user = new JSONObject().put("nickname", "小店").put("avatarUrl", "/images/a77.png");
        JSONObject share = new JSONObject().put("type", 3).put("subtitle", "昨天").put("user", user)
                .put("shareInfo", new JSONObject().put("text", "好物推荐").put("images", new JSONArray().put("/images/s1.png")));
        JSONObject post = new JSONObject().put("type", 4).put("subtitle", "今天").put("user", user).put("post", new JSONObject().put("content", "新品"));
        // The feed alternates a filled entry and an empty one of the same type: share, empty
        // share, post, empty post.
        server.accounts.put("LS-shop", new JSONObject().put("uid", 77).put("nickname", "小店").put("fans", new JSONArray()).put("goods", new JSONArray())
                .put("feed", new JSONArray().put(share).put(new JSONObject().put("type", 3).put("shareInfo", new JSONObject()))
                        .put(post).put(new JSONObject().put("type", 4).put("post", new JSONObject()))));
        ActionItem item = new ActionItem();
        item.type = ActionHelper.TYPE_HOMEPAGE;
        item.actionParam = "&hpUid=77";
        ActionHelper.startAction(home, item, null);
        ListView feed = (ListView) Robolectric.buildActivity(BaseActivity.class, opened(home)).setup().get().findViewById(R.id.pc_feed);
        // Steps i = 0 and 2 each bind a filled entry, wait for its avatar, then rebind the same
        // row view with the empty entry i + 1. The title, subtitle, text and avatar must all come
        // out empty, so a reused row must reset every field.
        for (int i = 0; i < 4; i += 2) {
            View row = feed.getAdapter().getView(i, null, feed);
            ImageView avatar = row.findViewById(R.id.pc_row_avatar);
            waitFor(() -> avatar.getDrawable() != null);
            feed.getAdapter().getView(i + 1, row, feed);
            assertEquals("", text(row, R.id.category_title) + text(row, R.id.pc_row_subtitle) + text(row, R.id.pc_row_text));
            assertEquals(null, avatar.getDrawable());
        }
    }
}
