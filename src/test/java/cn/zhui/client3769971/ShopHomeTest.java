/*
 * Tests the shop home screen under Robolectric against the test server's goods. openShop starts
 * the launcher, clicks its "微店" row, builds the BaseActivity from the resulting intent and stores
 * the shop view and its list in fields. titles flattens the list into a string that each test
 * compares as the list changes after clicks, searches and reloads. Every test must call openShop
 * first, because the helpers and assertions read those fields.
 */
package cn.zhui.client3769971;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.zhui.client3769971.view.WeShopShopHomeView;
import unnamed.ItemDetail;

@RunWith(RobolectricTestRunner.class)
public class ShopHomeTest extends ServerTest {
    /**
     * Set by openShop and read by titles and the tests; null until openShop has run.
     */
    private BaseActivity activity;
    private WeShopShopHomeView shop;
    private ListView rows;

    private void openShop() throws Exception {
        main home = start();
        ListView actions = home.findViewById(R.id.main_list);
        int shopRow = 0;
        // Stops at the first launcher row titled "微店". That row's adapter view is then clicked
        // directly, without being attached to the list.
        while (!row(home, shopRow).equals("微店")) {
            shopRow++;
        }
        actions.getAdapter().getView(shopRow, null, actions).performClick();
        activity = Robolectric.buildActivity(BaseActivity.class, opened(home)).setup().get();
        // The shop view is taken as the first child of the content frame's first child, so this
        // depends on the activity placing it there.
        ViewGroup container = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        shop = (WeShopShopHomeView) container.getChildAt(0);
        rows = shop.findViewById(R.id.shophome_list);
    }

    /** The titles the rows show, left and right, "-" for an empty right cell. */
    private String titles() {
        StringBuilder titles = new StringBuilder();
        // Each adapter row pairs two goods. A hidden right box adds "-", so five goods give three
        // rows and the last reads "条纹T恤,-;".
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            titles.append(((TextView) row.findViewById(R.id.shophome_left_title)).getText()).append(',');
            boolean right = row.findViewById(R.id.shophome_right_box).getVisibility() == View.VISIBLE;
            titles.append(right ? ((TextView) row.findViewById(R.id.shophome_right_title)).getText() : "-").append(';');
        }
        return titles.toString();
    }

    @Test
    public void goodsShowTwoPerRowAndOpenTheirDetail() throws Exception {
        openShop();
        assertEquals("纯棉T恤,防风外套;陶瓷马克杯,羽绒外套;条纹T恤,-;", titles());
        // In row 0 the right cell holds the second goods. Its price is checked as formatted text,
        // and clicking its box must start ItemDetail carrying that goods.
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("¥199.00", ((TextView) row.findViewById(R.id.shophome_right_price)).getText().toString());
        row.findViewById(R.id.shophome_right_box).performClick();
        assertEquals("防风外套", ((ItemDetail) opened(activity).getSerializableExtra("WeShopItemInfo")).goods.title);
    }

    @Test
    public void categoryPanelSearchAndReloadFilterTheGoods() throws Exception {
        openShop();
        shop.findViewById(R.id.shophome_category).performClick();
        ExpandableListView categories = shop.findViewById(R.id.category_list);
        assertEquals(View.VISIBLE, categories.getVisibility());
        // Advancing the main looper 500 ms lets the panel's opening animation finish, so the
        // bottom bar is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, shop.findViewById(R.id.category_bottom_bar).getVisibility());
        // Header, group "服装" with its two children, group "杯子".
        categories.getAdapter().getView(3, null, categories).performClick();
        // The list slides out, then goes.
        assertEquals(View.VISIBLE, categories.getVisibility());
        // Picking the group filters the goods asynchronously, hence waitFor. Only after a further
        // 500 ms does the panel finish sliding out and become GONE.
        waitFor(() -> titles().equals("防风外套,羽绒外套;"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, categories.getVisibility());
        // The category button reopens the panel after it has gone.
        shop.findViewById(R.id.shophome_category).performClick();
        assertEquals(View.VISIBLE, categories.getVisibility());

        // The first search click shows the input. The second click submits its text, leaving only
        // the two goods whose titles contain "T恤".
        shop.findViewById(R.id.shophome_search).performClick();
        WeShopShopHomeView.getSearchInput(shop).setText("T恤");
        shop.findViewById(R.id.shophome_search).performClick();
        waitFor(() -> titles().equals("纯棉T恤,条纹T恤;"));

        // Goods 7 is a copy of goods 5 under a new title. It shows only after reload, and the "T恤"
        // search still applies, so it fills a third row on its own.
        server.goods.put(7L, new JSONObject(server.goods.get(5L).toString()).put("title", "V领T恤"));
        shop.findViewById(R.id.shophome_reload).performClick();
        waitFor(() -> titles().equals("纯棉T恤,条纹T恤;V领T恤,-;"));
    }
}
