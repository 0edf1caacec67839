/*
 * Robolectric tests for the nearby-shops screen and its shop detail screen, run against the stub
 * server and helpers inherited from ServerTest (server, waitFor, opened). openAround fixes the
 * location, opens the screen from home and waits for the first page of ten shops. Each test then
 * works from that view: paging by scroll, the area filter, search, a failed page load, and opening
 * a row into a new BaseActivity built from the intent the list started. The views are dug out of
 * the content frame by position, so the tests depend on the around view being the first child of
 * the content frame's first child.
 */
package cn.zhui.client3769971;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.zhui.client3769971.view.WeShopAroundDetailView;
import cn.zhui.client3769971.view.WeShopAroundView;
import unnamed.ShopInfo;
import unnamed.UrlConfig;

@RunWith(RobolectricTestRunner.class)
public class AroundTest extends ServerTest {
    private static WeShopAroundView aroundOf(BaseActivity activity) {
        ViewGroup container = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return (WeShopAroundView) container.getChildAt(0);
    }

    /**
     * Builds a fresh row from the adapter with no convertView, so the name comes from the
     * adapter's data rather than from whatever is on screen.
     */
    private static String shopName(WeShopAroundView view, int position) {
        ListView list = WeShopAroundView.getShopListView(view);
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.shop_name)).getText().toString();
    }

    private WeShopAroundView openAround() throws Exception {
        // Every test here starts from this one fixed location, so the shop names, order and counts
        // they assert are tied to it.
        UrlConfig.location = "23.1452,113.3352";
        WeShopAroundView view = aroundOf(CityPickerTest.openFromHome("附近商家"));
        // Both conditions are needed: the adapter appears before the first page arrives, and the
        // tests index into the first ten shops.
        waitFor(() -> WeShopAroundView.getShopListView(view).getAdapter() != null && WeShopAroundView.getShops(view).size() == 10);
        return view;
    }

    @Test
    public void nearbyShopsPageFilterByAreaAndSearch() throws Exception {
        WeShopAroundView view = openAround();
        BaseActivity activity = WeShopAroundView.getActivity(view);
        assertEquals("咖啡馆 15", shopName(view, 0));
        // The title carries the total of 23 shops while only the first 10 are loaded.
        assertEquals("附近商家 (23)", activity.getTitle().toString());
        ListView list = WeShopAroundView.getShopListView(view);
        // A recycled row of a shop without discount shows the badge again for a discount shop.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals(View.INVISIBLE, row.findViewById(R.id.discount_text).getVisibility());
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, row, list).findViewById(R.id.discount_text).getVisibility());
        // The test calls the scroll listener directly: first visible 5, 5 visible, 10 total puts
        // the last visible row at the end of what is loaded, which fetches page two (20 rows);
        // then 15, 5, 20 fetches the last 3 to reach 23.
        activity.imageLoader.onScroll(list, 5, 5, 10);
        waitFor(() -> list.getAdapter().getCount() == 20);
        activity.imageLoader.onScroll(list, 15, 5, 20);
        // Waiting on isLoading too makes sure no page request is still running when the area
        // filter starts its own load.
        waitFor(() -> list.getAdapter().getCount() == 23 && !WeShopAroundView.isLoading(view));

        WeShopAroundView.getAreaText(view).performClick();
        ListView areas = (ListView) WeShopAroundView.getAreaPopup().getContentView();
        waitFor(() -> areas.getAdapter().getCount() == 2);
        // Choosing the first area (天河区) reloads the list: the title shows its 11 shops and only
        // the first page of 10 is loaded.
        areas.performItemClick(areas.getAdapter().getView(0, null, areas), 0, 0);
        assertEquals("天河区", WeShopAroundView.getAreaText(view).getText().toString());
        waitFor(() -> "附近商家 (11)".equals(activity.getTitle().toString()) && list.getAdapter().getCount() == 10);

        EditText box = WeShopAroundView.getSearchBox(view);
        box.setText("书店");
        // The search runs on the IME search action; setting the text alone does not filter.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("书店 16", shopName(view, 0));
        // Clearing the box with no search action is enough to bring back the area-filtered list
        // and its title.
        box.setText("");
        waitFor(() -> list.getAdapter().getCount() == 10 && "附近商家 (11)".equals(activity.getTitle().toString()));

        // A page that cannot be fetched says so, and paging is not left waiting.
        server.stop();
        // The same scroll position as the first paging call, now over the filtered list's 10 rows,
        // so it asks for page two from the stopped server.
        activity.imageLoader.onScroll(list, 5, 5, 10);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && activity.getString(R.string.load_error)
                .equals(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString()));
        assertFalse(WeShopAroundView.isLoading(view));
    }

    private BaseActivity openShop(WeShopAroundView view, int position) throws Exception {
        ListView list = WeShopAroundView.getShopListView(view);
        // The row click starts an activity; opened takes the intent started from the around
        // screen's activity, and setup runs the new BaseActivity through create, start and resume.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return Robolectric.buildActivity(BaseActivity.class, opened(WeShopAroundView.getActivity(view))).setup().get();
    }

    @Test
    public void shopDetailShowsTheShopAndDials() throws Exception {
        WeShopAroundView around = openAround();
        // Row 2 of the first page is 超市 14.
        BaseActivity activity = openShop(around, 2);
        ViewGroup container = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        WeShopAroundDetailView view = (WeShopAroundDetailView) container.getChildAt(0);
        // The detail fills in after its own load, so the test waits until the name is shown before
        // reading any field.
        waitFor(() -> WeShopAroundDetailView.getNameText(view).getText().length() > 0);
        ShopInfo shop = WeShopAroundDetailView.getShop(view);
        assertEquals("超市 14", WeShopAroundDetailView.getNameText(view).getText().toString());
        assertEquals("超市 14", activity.getTitle().toString());
        assertEquals("营业时间: 09:00-21:00", WeShopAroundDetailView.getHoursText(view).getText().toString());
        assertEquals(shop.address, WeShopAroundDetailView.getAddressText(view).getText().toString());
        assertEquals(shop.summary, WeShopAroundDetailView.getSummaryText(view).getText().toString());
        // The phone shown is checked against the stub server's raw record for this shop id, not
        // against the parsed ShopInfo.
        assertEquals(server.shops.get(shop.shopId).getString("phone"), WeShopAroundDetailView.getPhoneText(view).getText().toString());
        assertEquals("本周全场九折", WeShopAroundDetailView.getNoticeText(view).getText().toString());
        assertEquals(server.url() + "/pages/shop.html", shadowOf(WeShopAroundDetailView.getWebView(view)).getLastLoadedUrl());
        waitFor(() -> WeShopAroundDetailView.getLogoImage(view).getDrawable() != null);

        activity.findViewById(R.id.around_phone_row).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + shop.phone, dial.getDataString());
    }

    @Test
    public void shopWithoutPhoneDialsNothingAndOfflineShowsNoNetwork() throws Exception {
        WeShopAroundView around = openAround();
        int position = 0;
        // Finds the first loaded shop with an empty phone; if none of the loaded shops has one,
        // get runs past the end of the list and throws.
        while (!"".equals(((ShopInfo) WeShopAroundView.getShops(around).get(position)).phone)) {
            position++;
        }
        BaseActivity activity = openShop(around, position);
        WeShopAroundDetailView view = (WeShopAroundDetailView) ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        waitFor(() -> WeShopAroundDetailView.getNameText(view).getText().length() > 0);
        assertEquals(activity.getString(R.string.nolistingphone), WeShopAroundDetailView.getPhoneText(view).getText().toString());
        activity.findViewById(R.id.around_phone_row).performClick();
        // With an empty phone the row shows the nolistingphone text and a tap starts no dial
        // intent.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline; resetting ShadowDialog first means
        // only dialogs shown after this point are searched.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ShadowDialog.reset();
        ListView list = WeShopAroundView.getShopListView(around);
        // Tapping a row while offline shows the network_unavailable dialog.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AlertDialog
                && activity.getString(R.string.network_unavailable).equals(shadowOf((AlertDialog) d).getMessage().toString())));
    }
}
