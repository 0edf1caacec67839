/*
 * Tests the content reader opened from the fourth row of the launcher's list: paging, going back,
 * refreshing, dragging the toolbar, the menu's reading settings kept in the "htmlshow"
 * preferences, opening the original page in a browser, sharing, and retrying after a refused load.
 * Pages are read from the WebView shadow's last loadDataWithBaseURL call, so each check waits for
 * the HTML to contain a marker text rather than for a callback.
 */
package cn.zhui.client3769971;

import static cn.zhui.client3769971.ActionFormTest.button;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.zhui.client3769971.view.ContentShowView;
import unnamed.ActionItem;

@RunWith(RobolectricTestRunner.class)
public class ContentShowTest extends ServerTest {
    /** Opens the home's content action and waits for its first page. */
    private BaseActivity openContent() throws Exception {
        main home = start();
        ListView rows = home.findViewById(R.id.main_list);
        // Row 3, the fourth row of the launcher's list, starts the content action.
        rows.getAdapter().getView(3, null, rows).performClick();
        BaseActivity page = Robolectric.buildActivity(BaseActivity.class, opened(home)).setup().get();
        waitFor(() -> html(reader(page)).contains("第一页"));
        return page;
    }

    static ContentShowView reader(BaseActivity page) {
        // Relies on the reader being the first child of the content root's only child.
        ViewGroup container = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        return (ContentShowView) container.getChildAt(0);
    }

    static String html(ContentShowView view) {
        // Returns an empty string until something is loaded, so contains checks fail and waitFor
        // keeps polling instead of getting a null.
        return shadowOf(view.webView).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(view.webView).getLastLoadDataWithBaseURL().data;
    }

    static RoboMenuItem menuItem(BaseActivity page, String title) {
        RoboMenu menu = new RoboMenu(page);
        // Each call builds a fresh menu filled by the page, so titles that carry on/off state
        // always match the current settings.
        page.onPrepareOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getTitle().toString().equals(title)) {
                return (RoboMenuItem) item;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    private static void touch(ContentShowView view, int action, float y) {
        // Touches at x = 10 and the given y go straight to the toolbar, which handles dragging and
        // taps.
        view.tool.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, y, 0));
    }

    @Test
    public void readerLoadsPagesGoesBackForwardRefreshesAndDragsItsToolbar() throws Exception {
        BaseActivity page = openContent();
        ContentShowView view = reader(page);
        assertEquals("新品导读", page.getTitle().toString());
        // The default optimized mode drops scripts and inline red colouring from the page.
        assertFalse(html(view).contains("<script") || html(view).contains("color:red"));

        // The next page is appended, so the first page stays in the HTML.
        button(view, "下一页").performClick();
        waitFor(() -> html(view).contains("第二页"));
        assertTrue(html(view).contains("第一页"));
        button(view, "下一页").performClick();
        // A further tap leaves CurrentPage at 2.
        assertEquals(2, view.CurrentPage);

        button(view, "后退").performClick();
        // Going back removes the second page and keeps the first.
        waitFor(() -> !html(view).contains("第二页"));
        assertTrue(html(view).contains("第一页"));

        server.contents.get(1).getJSONArray("pages").put(0, "<p>第一页：已更新。</p>");
        button(view, "刷新").performClick();
        waitFor(() -> html(view).contains("已更新"));

        int top = view.tool.getTop();
        touch(view, MotionEvent.ACTION_DOWN, 300);
        touch(view, MotionEvent.ACTION_MOVE, 200);
        touch(view, MotionEvent.ACTION_UP, 200);
        assertTrue(top > 100);
        // Dragging from y = 300 to y = 200 moves the toolbar and the menu up by the same 100 px;
        // the top is checked to be above 100 first.
        assertEquals(top - 100, view.tool.getTop());
        assertEquals(top - 100, view.menu.getTop());
        assertFalse(page.isFinishing());
        // A down and up at the same y count as a tap, not a drag, and a tap closes the reader.
        touch(view, MotionEvent.ACTION_DOWN, 200);
        touch(view, MotionEvent.ACTION_UP, 200);
        assertTrue(page.isFinishing());
    }

    @Test
    public void readingSettingsChangeThePageAndStay() throws Exception {
        BaseActivity page = openContent();
        ContentShowView view = reader(page);
        SharedPreferences prefs = page.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);

        RoboMenuItem night = menuItem(page, "夜间模式：关");
        night.click();
        assertEquals("夜间模式：开", night.getTitle().toString());
        // Night mode restyles the page with a dark background and stores NightMode.
        waitFor(() -> html(view).contains("background:#1E1E1E"));
        assertTrue(prefs.getBoolean("NightMode", false));

        menuItem(page, "原文模式：关").click();
        // Original mode keeps the page's scripts and stores NoOptimize as 1.
        waitFor(() -> html(view).contains("<script>"));
        assertEquals(1, prefs.getInt("NoOptimize", 0));

        menuItem(page, "显示图片：开").click();
        // Hiding images is done with CSS in the page, and ShowImg is stored as 0.
        waitFor(() -> html(view).contains("img{display:none;}"));
        assertEquals(0, prefs.getInt("ShowImg", 1));
        assertEquals("显示图片：关", menuItem(page, "显示图片：关").getTitle().toString());

        menuItem(page, "字体大小").click();
        // The third size, Large, is stored as the style id and sets the WebView's default font
        // size to 22; picking it closes the dialog.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals(android.R.style.TextAppearance_Large, prefs.getInt("txtSize", 0));
        assertEquals(22, view.webView.getSettings().getDefaultFontSize());
        assertFalse(view.dialog.isShowing());

        BaseActivity again = openContent();
        // A new reader reads the stored settings, so font, night mode and original mode carry
        // over.
        assertEquals(22, reader(again).webView.getSettings().getDefaultFontSize());
        assertTrue(html(reader(again)).contains("background:#1E1E1E") && html(reader(again)).contains("<script>"));
    }

    @Test
    public void originalPageOpensInBrowserAndContentIsShared() throws Exception {
        BaseActivity page = openContent();
        ContentShowView view = reader(page);
        menuItem(page, "查看原文").click();
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The original opens as a VIEW intent for the server's guide page.
        assertEquals(server.url() + "/pages/guide.html", browser.getDataString());

        button(view, "分享").performClick();
        Intent share = shadowOf(page).getNextStartedActivity();
        // Sharing passes the title and the content's ActionItem, with actionId 1.
        assertEquals("新品导读", share.getStringExtra("Title"));
        assertEquals(1, ((ActionItem) share.getSerializableExtra("ActionItem")).actionId);
        ShareActivity sharing = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        sharing.text.setText("新品导读，值得一看");
        button(sharing.getWindow().getDecorView(), "分享").performClick();
        Intent chooser = shadowOf(sharing).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // ShareActivity puts the edited text into a chooser as EXTRA_TEXT.
        assertEquals("新品导读，值得一看", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void refusedContentOffersRetry() throws Exception {
        // Moving content 1 to key 2 makes the server refuse the load with "内容不存在"; moving it back
        // and picking the dialog's first item retries the load.
        server.contents.put(2, server.contents.remove(1));
        main home = start();
        ListView rows = home.findViewById(R.id.main_list);
        rows.getAdapter().getView(3, null, rows).performClick();
        BaseActivity page = Robolectric.buildActivity(BaseActivity.class, opened(home)).setup().get();
        waitFor(() -> "内容不存在".equals(ActionFormTest.dialogTitle()));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        server.contents.put(1, server.contents.remove(2));
        shadowOf(dialog).clickOnItem(0);
        waitFor(() -> html(reader(page)).contains("第一页"));
    }
}
