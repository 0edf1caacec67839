/*
 * Exercises the goods detail page. Each test opens goods by id through the goods-detail action
 * from the launcher, builds the BaseActivity that the action started, and takes the
 * WeShopDetailPageView it hosts. It then works the page's controls and checks the UI together with
 * the stub server's carts, collections and comments. open stores the activity and page in fields
 * that text and the link tests read, so it must run first, and calling it again replaces both.
 * waitForMessage and threads are package-visible static helpers.
 */
package cn.zhui.client3769971;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client3769971.component.MyBorderTextView;
import cn.zhui.client3769971.component.MyRange;
import cn.zhui.client3769971.view.WeShopDetailPageView;
import unnamed.ActionHelper;
import unnamed.ActionItem;
import unnamed.Comment;
import unnamed.ItemDetail;

@RunWith(RobolectricTestRunner.class)
public class DetailTest extends ServerTest {
    /**
     * Activity built by the latest open; the link tests read the intents it started through
     * opened(activity).
     */
    private BaseActivity activity;
    private WeShopDetailPageView page;

    /** Opens goods from the launcher through the goods action, as a shop home cell does. */
    private static main openGoods(long id) throws Exception {
        main home = start();
        ActionItem item = new ActionItem();
        item.type = ActionHelper.TYPE_GOODS_DETAIL;
        // The goods id travels only in the action's parameter string.
        item.actionParam = "ItemID=" + id;
        ActionHelper.startAction(home, item, null);
        // Returns the launcher, which holds the intent for the detail screen; the caller decides
        // whether to build it.
        return home;
    }

    /** Waits for a message dialog (not the loading one) with this message. */
    static void waitForMessage(String message) throws Exception {
        waitFor(() -> {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // String.valueOf turns a missing message into "null", which never matches, so the
            // loading dialog is passed over.
            return dialog != null && message.equals(String.valueOf(shadowOf(dialog).getMessage()));
        });
    }

    private WeShopDetailPageView open(long id) throws Exception {
        main home = openGoods(id);
        activity = Robolectric.buildActivity(BaseActivity.class, opened(home)).setup().get();
        // The page is the first child of the content view's first child; the cast fails if the
        // activity shows anything else there.
        ViewGroup container = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return page = (WeShopDetailPageView) container.getChildAt(0);
    }

    private TextView text(int id) {
        return (TextView) page.findViewById(id);
    }

    private String account() {
        // Takes the first key of the server's account map, the account whose cart and collections
        // the tests inspect.
        return server.accounts.keySet().iterator().next();
    }

    /** Live threads of the default pools ("pool-...") or running a class of this name. */
    static long threads(String mark) {
        // Matches threads by name prefix, or by any frame of their current stack whose class name
        // ends with mark; the Executors default thread factory names threads pool-N-thread-M,
        // which the "pool-" mark catches.
        return Thread.getAllStackTraces().entrySet().stream().filter(t -> t.getKey().getName().startsWith(mark)
                || java.util.Arrays.stream(t.getValue()).anyMatch(f -> f.getClassName().endsWith(mark))).count();
    }

    @Test
    public void loadsLeaveNoPoolThreadsAndClosingThePageStopsItsPictures() throws Exception {
        // Takes baselines first, since threads from earlier work may still be alive.
        long pools = threads("pool-"), scrolls = threads("AutoScrollTask");
        ActivityController<BaseActivity> screen = Robolectric.buildActivity(BaseActivity.class, opened(openGoods(1))).setup();
        // After loading, exactly one more AutoScrollTask thread runs for the pictures, and no pool
        // thread is left beyond the baseline.
        waitFor(() -> threads("AutoScrollTask") == scrolls + 1 && threads("pool-") <= pools);
        // Destroying the activity must end that thread, bringing the count back to the baseline.
        screen.destroy();
        waitFor(() -> threads("AutoScrollTask") == scrolls);
    }

    @Test
    public void detailShowsServerGoodsOrItsRefusal() throws Exception {
        open(1);
        assertEquals("纯棉T恤", text(R.id.detail_title).getText().toString());
        assertEquals("¥59.90", text(R.id.detail_price).getText().toString());
        // Goods 1 has two gallery pictures and two colour views, and its third size view reads L.
        assertEquals(2, WeShopDetailPageView.getGallery(page).getCount());
        assertEquals(2, WeShopDetailPageView.getFirstSpecViews(page).length);
        assertEquals("L", WeShopDetailPageView.getSecondSpecViews(page)[2].getText().toString());
        assertEquals("示例小店", text(R.id.detail_shop_name).getText().toString());
        ListView comments = WeShopDetailPageView.getCommentListView(page);
        assertEquals(View.VISIBLE, comments.getVisibility());
        View row = comments.getAdapter().getView(0, null, comments);
        assertEquals("质量不错", ((TextView) row.findViewById(R.id.content)).getText().toString());
        // The delete button is hidden on the seeded first comment.
        assertEquals(View.GONE, row.findViewById(R.id.delete_button).getVisibility());
        // The detail text arrives after the rest of the page, so the test waits for it.
        waitFor(() -> text(R.id.detail_info).getText().toString().contains("商品详情"));

        // Goods 99 is unknown to the server; its refusal appears as a message dialog even though
        // no detail activity is built here.
        openGoods(99);
        waitForMessage("商品不存在");
    }

    @Test
    public void specChoiceSetsStockPriceAndSkuAndTappingAgainClearsIt() throws Exception {
        open(1);
        MyBorderTextView[] colours = WeShopDetailPageView.getFirstSpecViews(page);
        MyBorderTextView[] sizes = WeShopDetailPageView.getSecondSpecViews(page);
        // Colour 1 rules out size 1, which is disabled; with only one spec chosen there is no sku
        // yet, so the id stays -1.
        colours[1].performClick();
        assertFalse(sizes[1].isEnabled());
        assertEquals(-1, WeShopDetailPageView.getSkuId(page));
        // Colour 1 with size 2 resolves to sku 105, with 8 in stock at 59.90.
        sizes[2].performClick();
        assertEquals("库存8件", text(R.id.detail_stock).getText().toString());
        assertEquals("¥59.90", text(R.id.detail_total).getText().toString());
        assertEquals(105, WeShopDetailPageView.getSkuId(page));
        // Tapping the chosen size again clears the choice: the stock line empties, the sku returns
        // to -1 and colour 0 is enabled.
        sizes[2].performClick();
        assertEquals("", text(R.id.detail_stock).getText().toString());
        assertEquals(-1, WeShopDetailPageView.getSkuId(page));
        assertTrue(colours[0].isEnabled());
    }

    @Test
    public void addToCartFillsServerCartOrShowsRefusal() throws Exception {
        open(1);
        WeShopDetailPageView.getFirstSpecViews(page)[1].performClick();
        WeShopDetailPageView.getSecondSpecViews(page)[2].performClick();
        // MyRange.getInput exposes the quantity field, so 3 is typed straight into it.
        MyRange.getInput(WeShopDetailPageView.getQuantityView(page)).setText("3");
        // The first tap only expands the spec panel, which counts as done once the page is no
        // longer collapsed; the second tap adds to the cart.
        page.findViewById(R.id.detail_add_cart).performClick();
        waitFor(() -> !WeShopDetailPageView.isCollapsed(page));
        assertEquals(View.VISIBLE, WeShopDetailPageView.getPanel(page).getVisibility());
        page.findViewById(R.id.detail_add_cart).performClick();
        // The cart badge shows the server's count of 3, and the server entry records sku 105 with
        // quantity 3.
        waitFor(() -> "3".equals(text(R.id.detail_cart_count).getText().toString()));
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
        JSONObject entry = server.carts.get(account()).getJSONObject(0);
        assertEquals(105, entry.getInt("skuId"));
        assertEquals(3, entry.getInt("num"));

        // 6 is below the stock of 8 on its own, but with the 3 already in the cart it would make
        // 9, so the server refuses and the cart keeps 3.
        MyRange.getInput(WeShopDetailPageView.getQuantityView(page)).setText("6");
        page.findViewById(R.id.detail_add_cart).performClick();
        waitFor(() -> "库存不足，仅剩8件".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, server.carts.get(account()).getJSONObject(0).getInt("num"));
    }

    @Test
    public void collectAndUncollect() throws Exception {
        open(1);
        // The label toggles with the state, and the account's collection set holds goods id 1 only
        // while the goods are collected.
        TextView collect = text(R.id.detail_collect);
        assertEquals("收藏", collect.getText().toString());
        collect.performClick();
        waitFor(() -> "取消收藏".equals(collect.getText().toString()));
        assertTrue(server.collections.get(account()).contains(1L));
        collect.performClick();
        waitFor(() -> "收藏".equals(collect.getText().toString()));
        assertFalse(server.collections.get(account()).contains(1L));
    }

    @Test
    public void replyPostAndDeleteComments() throws Exception {
        open(1);
        ListView comments = WeShopDetailPageView.getCommentListView(page);
        // Reply prefills the input with the commenter's name in the form @name:, and the typed
        // text is appended after it.
        comments.getAdapter().getView(0, null, comments).findViewById(R.id.reply_button).performClick();
        EditText input = WeShopDetailPageView.getCommentInput(page);
        assertEquals("@小白:", input.getText().toString());
        input.append("谢谢");
        page.findViewById(R.id.detail_comment_send).performClick();
        // The new comment goes to the top of the list and the input is cleared; the stored record
        // carries the replied comment's id, 1.
        waitFor(() -> comments.getAdapter().getCount() == 2);
        Comment posted = (Comment) comments.getAdapter().getItem(0);
        assertEquals("@小白:谢谢", posted.content);
        assertEquals("", input.getText().toString());
        JSONObject stored = server.comments.get(1L).getJSONObject(0);
        assertEquals("@小白:谢谢", stored.getString("content"));
        assertEquals(1, stored.getLong("replyCommentId"));

        // Measuring and laying out the list creates its on-screen rows, so delete is pressed on a
        // real child view that is passed back as the recycled view.
        comments.measure(0, 0);
        comments.layout(0, 0, 480, 800);
        View row = comments.getChildAt(0);
        comments.getAdapter().getView(0, row, comments).findViewById(R.id.delete_button).performClick();
        waitFor(() -> comments.getAdapter().getCount() == 1);
        // Deleting the posted comment leaves only the seeded one on the server.
        assertEquals(1, server.comments.get(1L).length());

        // Sending with an empty input shows a prompt and posts nothing.
        page.findViewById(R.id.detail_comment_send).performClick();
        waitForMessage("请输入评论内容");
    }

    @Test
    public void deletingACommentWhoseRowIsOffScreenRemovesIt() throws Exception {
        // Gives the seeded comment four pictures and adds a copy with id 50, so the list starts
        // with two picture-bearing comments.
        server.comments.get(1L).getJSONObject(0).put("pictures", new JSONArray().put("/images/c1.png").put("/images/c2.png").put("/images/c3.png").put("/images/c4.png"));
        server.comments.get(1L).put(new JSONObject(server.comments.get(1L).getJSONObject(0).toString()).put("commentId", 50));
        open(1);
        ListView comments = WeShopDetailPageView.getCommentListView(page);
        WeShopDetailPageView.getCommentInput(page).setText("好");
        // Posting puts the new comment at row 0, making 3 rows.
        page.findViewById(R.id.detail_comment_send).performClick();
        waitFor(() -> comments.getAdapter().getCount() == 3 && ((Comment) comments.getAdapter().getItem(0)).content.equals("好"));
        // Selecting row 1 scrolls row 0 out of view; the delete button comes from a freshly built
        // row for position 0 that is not attached to the list.
        comments.setSelection(1);
        comments.getAdapter().getView(0, null, comments).findViewById(R.id.delete_button).performClick();
        // The deletion must reach both the server and the adapter anyway, leaving 2 comments in
        // each.
        waitFor(() -> server.comments.get(1L).length() == 2 && comments.getAdapter().getCount() == 2);
    }

    @Test
    public void ownerBuyerAndCommenterLinksOpenTheirHomepages() throws Exception {
        // The server records are edited so that the shop's homepage and profile, the account's
        // collection and the first comment's author all point at the account's uid; the page is
        // then opened again so it is built from them.
        open(1);
        long uid = server.accounts.get(account()).getLong("uid");
        server.weshops.get(1L).put("homepageUid", uid).put("profileUid", uid);
        server.collections.get(account()).add(1L);
        server.comments.get(1L).getJSONObject(0).put("userId", uid);
        open(1);
        int[] links = {R.id.detail_homepage, R.id.detail_profile};
        // Each link must start a screen whose intent carries a HomePage extra.
        for (int link : links) {
            page.findViewById(link).performClick();
            assertTrue(opened(activity).hasExtra("HomePage"));
        }
        android.widget.GridView users = (android.widget.GridView) page.findViewById(R.id.detail_users);
        // The first cell of the users grid and the avatar on the first comment open homepages as
        // well.
        users.getAdapter().getView(0, null, users).performClick();
        assertTrue(opened(activity).hasExtra("HomePage"));
        ListView comments = WeShopDetailPageView.getCommentListView(page);
        comments.getAdapter().getView(0, null, comments).findViewById(R.id.avatar).performClick();
        assertTrue(opened(activity).hasExtra("HomePage"));
    }

    @Test
    public void shopLinksPicturesAlbumAndShareOpenTheirScreens() throws Exception {
        open(1);
        // The shop name and the enter-shop button both open the shop home, passing the shop's
        // response as ShopHomeIndex with id 1 and the shown name.
        text(R.id.detail_shop_name).performClick();
        assertEquals(1, ((unnamed.ShopHomeResponse) opened(activity).getSerializableExtra("ShopHomeIndex")).shopId);
        page.findViewById(R.id.detail_enter_shop).performClick();
        assertEquals("示例小店", ((unnamed.ShopHomeResponse) opened(activity).getSerializableExtra("ShopHomeIndex")).name);
        // The three item cells open the shop's other goods, each passed as WeShopItemInfo.
        int[] cells = {R.id.detail_item1, R.id.detail_item2, R.id.detail_item3};
        String[] titles = {"防风外套", "陶瓷马克杯", "羽绒外套"};
        for (int i = 0; i < 3; i++) {
            page.findViewById(cells[i]).performClick();
            assertEquals(titles[i], ((ItemDetail) opened(activity).getSerializableExtra("WeShopItemInfo")).goods.title);
        }
        page.findViewById(R.id.detail_pictures).performClick();
        // The pictures screen is built from the intent it started; its nested layout holds one
        // column with the goods' 2 pictures.
        BaseActivity pictures = Robolectric.buildActivity(BaseActivity.class, opened(activity)).setup().get();
        ViewGroup column = (ViewGroup) ((ViewGroup) ((ViewGroup) ((ViewGroup) pictures.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0)).getChildAt(0);
        assertEquals(2, column.getChildCount());
        // A gallery item click, even with a null view, opens AlbumActivity, whose gallery shows
        // the same 2 pictures.
        WeShopDetailPageView.getGallery(page).performItemClick(null, 1, 1);
        Intent album = opened(activity);
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        AlbumActivity albumScreen = Robolectric.buildActivity(AlbumActivity.class, album).setup().get();
        assertEquals(2, ((android.widget.Gallery) ((ViewGroup) albumScreen.findViewById(android.R.id.content)).getChildAt(0)).getAdapter().getCount());
        // Share starts a chooser whose wrapped intent carries text containing the item's
        // /weshop/item/1 path.
        page.findViewById(R.id.detail_share).performClick();
        Intent share = opened(activity);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("/weshop/item/1"));
    }
}
