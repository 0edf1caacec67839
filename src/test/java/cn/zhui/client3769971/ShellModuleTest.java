/*
 * Exercises the shell screens built from server module data. These include the home groups and
 * rows, the tab row and menu bar of BaseActivity, the goods detail quantity control, native and
 * HTML pages in ModulePageView, and the reload error dialogs. Most tests open a screen through
 * open or openGroup, which click on home and build the started BaseActivity by hand. They then
 * locate the current ModulePageView with page and inspect either its web view's loaded HTML or its
 * native ModulePageLayout. Server data is edited in place before a screen opens, or the server is
 * stopped, to steer what the app receives.
 */
package cn.zhui.client3769971;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import cn.zhui.client3769971.component.ModulePageLayout;
import cn.zhui.client3769971.component.MyGallery;
import cn.zhui.client3769971.component.MyListView;
import cn.zhui.client3769971.component.MyRange;
import cn.zhui.client3769971.component.MyRoller;
import cn.zhui.client3769971.view.BaseMenuBar;
import cn.zhui.client3769971.view.ModulePageView;
import cn.zhui.client3769971.view.WeShopDetailPageView;
import stub.StubServer;
import unnamed.ActionHelper;
import unnamed.ActionItem;
import unnamed.EditableFieldView;
import unnamed.FrameImageCardView;
import unnamed.FrameImageTileView;
import unnamed.FrameTextHolder;
import unnamed.GalleryBannerView;
import unnamed.InnerItem;
import unnamed.ListContainerView;
import unnamed.ListItemView;
import unnamed.ListPanelView;
import unnamed.MenuAdapter;
import unnamed.RatioViewContainer;
import unnamed.TextCellView;

@RunWith(RobolectricTestRunner.class)
public class ShellModuleTest extends ServerTest {
    /** Opens home row i (or group i) and returns the BaseActivity it starts. */
    private BaseActivity open(boolean group, int position) throws Exception {
        main home = start();
        // Groups answer through the list's item click, while plain rows carry their own click
        // listener. That is why one path uses performItemClick and the other calls performClick on
        // the row view.
        ListView list = home.findViewById(group ? R.id.main_groups : R.id.main_list);
        if (group) {
            list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        } else {
            list.getAdapter().getView(position, null, list).performClick();
        }
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, opened(home)).setup().get();
        // Idling lets the new activity's posted setup work run before the caller inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Opens the home group with that title. */
    private BaseActivity openGroup(String title) throws Exception {
        main home = start();
        ListView list = home.findViewById(R.id.main_groups);
        // Every item whose title matches is clicked. With no match nothing starts and opened fails
        // after its 10-second wait; with several matches only the first started intent is used.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(list.getAdapter().getItem(i).toString())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, opened(home)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static ModulePageView page(BaseActivity activity) {
        ViewGroup container = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Scans from the last child down, so the page added most recently, for example after a tab
        // switch, wins over older pages still in the container.
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            if (container.getChildAt(i) instanceof ModulePageView) {
                return (ModulePageView) container.getChildAt(i);
            }
        }
        return null;
    }

    private static String html(BaseActivity activity) {
        // Reads the data of the latest loadDataWithBaseURL call. It throws if the web view has had
        // no such load yet, which is why the tab test null-checks before calling it.
        return shadowOf(ModulePageView.getWebView(page(activity))).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void groupShowsTabRowAndTabSwitchesItem() throws Exception {
        BaseActivity activity = open(true, 0);
        LinearLayout tabs = activity.findViewById(R.id.base_tab_row);
        // The first group opens with two tabs, with the orders page of the first tab already
        // loaded.
        assertEquals(2, tabs.getChildCount());
        assertEquals("我的地址", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertTrue(html(activity).contains("我的订单"));
        tabs.getChildAt(1).performClick();
        // The second tab's page appears only after a server reply, so each link of the chain is
        // null-checked before its HTML is read.
        waitFor(() -> page(activity) != null && ModulePageView.getWebView(page(activity)) != null
                && shadowOf(ModulePageView.getWebView(page(activity))).getLastLoadDataWithBaseURL() != null
                && html(activity).contains("我的地址"));
        assertEquals("我的地址", activity.getTitle().toString());
    }

    @Test
    public void menuBarOpensClosesAndRunsItsRows() throws Exception {
        BaseActivity activity = open(true, 0);
        BaseMenuBar bar = BaseActivity.getMenuBar(activity);
        GridView menu = bar.getMenu();
        // The menu starts hidden. Bar child 1 toggles it, and a second of looper time lets the
        // delayed show work complete.
        assertEquals(View.GONE, menu.getVisibility());
        bar.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(BaseMenuBar.isMenuShown(bar));
        assertEquals(View.VISIBLE, menu.getVisibility());

        // Menu cell 0 goes home by reusing the existing main activity, and the menu is closed once
        // the delayed work has run.
        menu.getAdapter().getView(0, null, menu).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(main.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(BaseMenuBar.isMenuShown(bar));
        menu.getAdapter().getView(1, null, menu).performClick();
        Intent options = shadowOf(activity).getNextStartedActivity();
        assertEquals(OptionListActivity.class.getName(), options.getComponent().getClassName());
        assertTrue(options.getBooleanExtra("isExtends", false));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A MenuAdapter over a list holding one null item must still build a view rather than
        // fail.
        assertTrue(new MenuAdapter(bar, activity, new java.util.ArrayList<ActionItem>(java.util.Collections.singletonList(null)), "").getView(0, null, menu) != null);
        View action = menu.getAdapter().getView(4, null, menu);
        assertEquals("优惠活动", ((TextView) action.findViewById(R.id.gridLabel)).getText().toString());
        // An action cell opens its action item and, as the next assertion shows, leaves the menu
        // shown.
        action.performClick();
        assertEquals("优惠活动", ((ActionItem) opened(activity).getSerializableExtra("ActionItem")).title);

        assertTrue(BaseMenuBar.isMenuShown(bar));
        // Cell 2 is the more entry: it closes the menu and slides the side panel in. A
        // translationX of exactly 0 means the panel is fully in place.
        View more = menu.getAdapter().getView(2, null, menu);
        assertEquals(activity.getString(R.string.menu_more), ((TextView) more.findViewById(R.id.gridLabel)).getText().toString());
        more.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(BaseMenuBar.isMenuShown(bar));
        ViewGroup panel = (ViewGroup) BaseActivity.getPanel(activity);
        waitFor(() -> panel.getTranslationX() == 0);
        assertEquals("我的地址", ((ListItemView) panel.getChildAt(1)).titleView.getText().toString());
        // Picking a panel row slides the panel back off to the left, giving a negative
        // translationX, and loads that row's page in the activity.
        panel.getChildAt(1).performClick();
        waitFor(() -> panel.getTranslationX() < 0 && page(activity) != null
                && shadowOf(ModulePageView.getWebView(page(activity))).getLastLoadDataWithBaseURL() != null
                && html(activity).contains("我的地址"));
    }

    @Test
    public void detailQuantityStaysBetweenOneAndStockAndTellsItsListener() throws Exception {
        main home = start();
        ActionItem goods = new ActionItem();
        goods.type = ActionHelper.TYPE_GOODS_DETAIL;
        goods.actionParam = "ItemID=1";
        ActionHelper.startAction(home, goods, null);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, opened(home)).setup().get();
        WeShopDetailPageView page = find((ViewGroup) activity.findViewById(android.R.id.content), WeShopDetailPageView.class);
        // These two spec choices select the combination whose stock the clamping checks below show
        // to be 8.
        WeShopDetailPageView.getFirstSpecViews(page)[1].performClick();
        WeShopDetailPageView.getSecondSpecViews(page)[2].performClick();
        MyRange range = WeShopDetailPageView.getQuantityView(page);
        AtomicInteger told = new AtomicInteger();
        range.setOnChange(told::set);
        // MyRange is itself a row of views. Judging by the results, child 0 lowers the quantity
        // and child 2 raises it; from 1, a plus click gives 2 and the listener hears 2.
        ViewGroup row = range;
        row.getChildAt(2).performClick();
        assertEquals(2, range.getValue());
        assertEquals(2, told.get());
        // Typed text is clamped as well: 12 becomes 8 and the listener hears 8, and a plus click
        // at 8 stays at 8.
        MyRange.getInput(range).setText("12");
        assertEquals(8, range.getValue());
        assertEquals(8, told.get());
        row.getChildAt(2).performClick();
        assertEquals(8, range.getValue());
        // From 2, the first minus click gives 1 and the second stays at 1, the lower bound.
        MyRange.getInput(range).setText("2");
        row.getChildAt(0).performClick();
        row.getChildAt(0).performClick();
        assertEquals(1, range.getValue());
        assertEquals(1, told.get());
        // An empty field followed by a plus click leaves the text showing 1.
        MyRange.getInput(range).setText("");
        row.getChildAt(2).performClick();
        assertEquals("1", MyRange.getInput(range).getText().toString());
    }

    @Test
    public void nativePageShowsItsWidgetsAndEntriesOpenTheirLinks() throws Exception {
        BaseActivity activity = openGroup("精选推荐");
        ModulePageLayout layout = ModulePageView.getModuleLayout(page(activity));
        // This group's page is native, so the web view is hidden and the module widgets live in
        // the layout.
        assertEquals(View.GONE, ModulePageView.getWebView(page(activity)).getVisibility());
        assertEquals(2, find(layout, GalleryBannerView.class).gallery.getCount());
        // The layout holds a single touching flag here, which the gallery sets on a down event and
        // clears on a cancel event.
        assertEquals(1, ModulePageLayout.getTouchingFlags(layout).size());
        MyGallery gallery = find(layout, GalleryBannerView.class).gallery;
        gallery.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(ModulePageLayout.getTouchingFlags(layout).get(0));
        gallery.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 10, 10, 0));
        assertFalse(ModulePageLayout.getTouchingFlags(layout).get(0));
        assertEquals("新店开业全场八折", find(layout, MyRoller.class).getText().toString());
        assertEquals("请输入您的建议", find(layout, EditableFieldView.class).input.getHint().toString());
        assertEquals("营业时间 9:00-21:00", find(layout, FrameTextHolder.class).textView.getText().toString());
        // Text cells sit two to a row, and the parent of that row holds two such rows.
        ViewGroup cells = (ViewGroup) find(layout, TextCellView.class).getParent();
        assertEquals(2, cells.getChildCount());
        assertEquals(2, ((ViewGroup) cells.getParent()).getChildCount());
        assertTrue(find(layout, FrameImageCardView.class) != null && find(layout, FrameImageTileView.class) != null);
        assertTrue(find(layout, RatioViewContainer.class) != null);

        MyListView articles = find(layout, ListContainerView.class).listView;
        View story = articles.getAdapter().getView(0, null, articles);
        assertEquals("品牌故事", ((TextView) story.findViewById(R.id.row_title)).getText().toString());
        assertEquals("三月刊", ((TextView) story.findViewById(R.id.row_subtitle)).getText().toString());
        // The second article row's subtitle view is GONE rather than shown empty.
        assertEquals(View.GONE, articles.getAdapter().getView(1, null, articles).findViewById(R.id.row_subtitle).getVisibility());
        MyListView services = find(layout, ListPanelView.class).listView;
        assertEquals("查看全部订单", ((TextView) services.getAdapter().getView(0, null, services).findViewById(R.id.row_subtitle2)).getText().toString());

        // Clicking an article opens its link's action, and a grid cell opens a list whose sourceId
        // is the path taken from the module data.
        story.performClick();
        assertEquals("关于我们", ((ActionItem) opened(activity).getSerializableExtra("ActionItem")).title);
        GridView grid = find(layout, GridView.class);
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent list = opened(activity);
        assertEquals("/list/Items.aspx?ListID=1", ((ActionItem) list.getSerializableExtra("ActionItem")).sourceId);
    }

    @Test
    public void recycledCellsShowTheirOwnPictureAndTexts() throws Exception {
        // Module 3 of this page feeds the grid and module 4 feeds the list panel. The added
        // entries have an empty image URL, and the panel entry also has an empty title. They must
        // be in place before openGroup builds the page.
        org.json.JSONArray modules = server.modulePages.get(2).getJSONArray("modules");
        modules.getJSONObject(3).getJSONArray("items").put(new JSONObject().put("title", "新品 6").put("imageUrl", ""));
        modules.getJSONObject(4).getJSONArray("items").put(new JSONObject().put("title", "").put("imageUrl", ""));
        ModulePageLayout layout = ModulePageView.getModuleLayout(page(openGroup("精选推荐")));
        GridView grid = find(layout, GridView.class);
        View cell = grid.getAdapter().getView(0, null, grid);
        assertTrue(((ImageView) cell.findViewById(R.id.grid_image)).getDrawable() != null);
        // Position 2 reuses the view built for position 0, which had a picture. The recycled cell
        // must end with no drawable rather than keeping the old one.
        assertNull(((ImageView) grid.getAdapter().getView(2, cell, grid).findViewById(R.id.grid_image)).getDrawable());

        MyListView rows = find(layout, ListPanelView.class).listView;
        // Row 1 has an empty title, so its title view is hidden. Reusing that view for row 0 must
        // make the title and the second subtitle visible again.
        View row = rows.getAdapter().getView(1, null, rows);
        assertEquals(View.GONE, row.findViewById(R.id.cell_title).getVisibility());
        rows.getAdapter().getView(0, row, rows);
        assertEquals(View.VISIBLE, row.findViewById(R.id.cell_title).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.row_subtitle2).getVisibility());
    }

    @Test
    public void htmlPageSendsSchemesToSystemActionLinksToActionsAndAsksBeforeDownload() throws Exception {
        // The first home row opens an HTML page, whose WebViewClient decides which URLs are taken
        // away from the web view.
        BaseActivity activity = open(false, 0);
        WebView web = ModulePageView.getWebView(page(activity));
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A tel URL is taken over and handed to the system as an intent carrying the same URL.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:4008001234"));
        assertEquals("tel:4008001234", shadowOf(activity).getNextStartedActivity().getDataString());
        // An actiongroup URL opens that group as an action, passing the group id, here 7, in the
        // InnerItem extra.
        assertTrue(client.shouldOverrideUrlLoading(web, "actiongroup:7"));
        Intent group = opened(activity);
        assertEquals("我的订单", ((ActionItem) group.getSerializableExtra("ActionItem")).title);
        assertEquals(7, ((InnerItem) group.getSerializableExtra("InnerItem")).group.id);
        // URLs on the app's own server return false, so the web view loads them itself.
        assertFalse(client.shouldOverrideUrlLoading(web, server.url() + "/pages/home.html"));

        // A download first shows the confirm dialog and starts nothing. Only the positive button
        // starts an intent for the file URL.
        shadowOf(web).getDownloadListener().onDownloadStart(server.url() + "/files/price.xls", "", "", "application/vnd.ms-excel", 10);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.confirmdownload), shadowOf(ask).getMessage().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(server.url() + "/files/price.xls", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void refusedReloadListsActionsAndRetryAndFailedOneOffersRetryAndExit() throws Exception {
        BaseActivity activity = openGroup("精选推荐");
        GridView menu = BaseActivity.getMenuBar(activity).getMenu();
        // Removing a server account makes the reload come back refused. The account is put back
        // before the retry so that the retry can succeed.
        String account = server.accounts.keySet().iterator().next();
        JSONObject saved = server.accounts.remove(account);
        menu.getAdapter().getView(3, null, menu).performClick();
        // The refusal arrives as a list dialog titled with the server's message; its items are the
        // offered action followed by retry.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null);
        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("请先登录", shadowOf(refused).getTitle().toString());
        assertEquals("关于我们", shadowOf(refused).getItems()[0].toString());
        assertEquals(activity.getString(R.string.retry), shadowOf(refused).getItems()[1].toString());
        server.accounts.put(account, saved);
        // Clearing the touching flags lets the wait below detect that the retry rebuilt the
        // layout, which refills them to one.
        ModulePageLayout.getTouchingFlags(ModulePageView.getModuleLayout(page(activity))).clear();
        shadowOf(refused).clickOnItem(1);
        waitFor(() -> ModulePageLayout.getTouchingFlags(ModulePageView.getModuleLayout(page(activity))).size() == 1);

        // With the server stopped, the reload fails outright. This gives a new dialog with retry
        // as the positive button and a negative button that finishes the activity.
        server.stop();
        menu.getAdapter().getView(3, null, menu).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != refused && ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE) != null);
        AlertDialog failed = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.retry), failed.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        failed.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // Replaces the stopped server so that the inherited stopServer after this test has a new
        // instance to stop.
        server = new StubServer(0);
    }
}
