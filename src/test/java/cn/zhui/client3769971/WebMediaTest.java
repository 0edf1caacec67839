package cn.zhui.client3769971;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;

import cn.zhui.client3769971.view.InnerWebView;
import unnamed.ActionGroup;
import unnamed.ActionHelper;
import unnamed.ActionItem;
import unnamed.InnerItem;

@RunWith(RobolectricTestRunner.class)
public class WebMediaTest extends ServerTest {
    /** The home's group that holds the web and media actions. */
    private static int webGroup(main home) {
        int index = 0;
        while (!((ActionGroup) main.getData(home).groups.get(index)).title.equals("网页与媒体")) {
            index++;
        }
        return index;
    }

    private static Intent openWebGroup(main home) throws Exception {
        ListView groups = (ListView) home.findViewById(R.id.main_groups);
        int index = webGroup(home);
        groups.performItemClick(groups.getAdapter().getView(index, null, groups), index, 0);
        return opened(home);
    }

    private static void touch(View view, int action, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, y, 0));
    }

    private static void tap(View view) {
        touch(view, MotionEvent.ACTION_DOWN, 300);
        touch(view, MotionEvent.ACTION_UP, 300);
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void htmlModeShowsTheSiteWithItsToolbarButtonsSplashAndExit() throws Exception {
        main home = start();
        HtmlModeActivity site = Robolectric.buildActivity(HtmlModeActivity.class, openWebGroup(home)).setup().get();
        WebView web = (WebView) site.findViewById(R.id.myWebView1);
        waitFor(() -> HtmlModeActivity.isSplashLoaded(site));
        assertEquals(server.url() + "/html/index.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, HtmlModeActivity.getNoticeView(site).getVisibility());

        site.findViewById(R.id.html_splash_icon).performClick();
        assertEquals(View.GONE, HtmlModeActivity.getSplashView(site).getVisibility());
        assertEquals("商品专区", ((ActionItem) opened(site).getSerializableExtra("ActionItem")).title);

        touch(web, MotionEvent.ACTION_DOWN, 100);
        assertEquals(View.GONE, HtmlModeActivity.getToolbar(site).getVisibility());
        assertEquals(View.VISIBLE, HtmlModeActivity.getMenuButton(site).getVisibility());
        View panel = HtmlModeActivity.getPanelView(site);
        int top = panel.getTop();
        touch(panel, MotionEvent.ACTION_DOWN, 300);
        touch(panel, MotionEvent.ACTION_MOVE, 250);
        touch(panel, MotionEvent.ACTION_UP, 250);
        assertEquals(top - 50, panel.getTop());
        assertEquals(top - 50, HtmlModeActivity.getBackButton(site).getTop());
        assertEquals(View.GONE, HtmlModeActivity.getToolbar(site).getVisibility());
        tap(panel);
        assertEquals(View.VISIBLE, HtmlModeActivity.getToolbar(site).getVisibility());
        assertEquals(View.GONE, HtmlModeActivity.getBackButton(site).getVisibility());

        shadowOf(web).pushEntryToHistory(server.url() + "/html/index.html");
        shadowOf(web).pushEntryToHistory(server.url() + "/html/about.html");
        HtmlModeActivity.getPageBackButton(site).performClick();
        HtmlModeActivity.getPageForwardButton(site).performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertEquals(1, shadowOf(web).getGoForwardInvocations());
        tap(HtmlModeActivity.getRefreshButton(site));
        assertEquals(2, shadowOf(web).getGoBackInvocations());
        HtmlModeActivity.getRefreshButton(site).performClick();
        assertEquals(1, shadowOf(web).getReloadInvocations());

        shadowOf(web).getWebChromeClient().onJsAlert(web, "", "欢迎光临", new JsResult(result -> { }));
        assertEquals("欢迎光临", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());

        HtmlModeActivity.getExitButton(site).performClick();
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission permission) {
            }

            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            confirm();
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        assertTrue(site.isFinishing() && home.isFinishing());
    }

    /** Opens an action of the home's web and media group as the launcher's own handler does. */
    private static Activity openWebAction(main home, int index, Class<? extends Activity> screen) throws Exception {
        ActionGroup group = (ActionGroup) main.getData(home).groups.get(webGroup(home));
        ActionHelper.startAction(home, (ActionItem) group.items.get(index), null);
        return Robolectric.buildActivity(screen, opened(home)).setup().get();
    }

    @Test
    public void innerPageOpensActionLinksLoadsOthersInPlaceAndAsksBeforeDownload() throws Exception {
        main home = start();
        BaseActivity page = (BaseActivity) openWebAction(home, 1, BaseActivity.class);
        ViewGroup container = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        InnerWebView web = (InnerWebView) container.getChildAt(0);
        assertEquals(server.url() + "/pages/inner.html", shadowOf(web).getLastLoadedUrl());

        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "actiongroup:7"));
        Intent group = opened(page);
        assertEquals("我的订单", ((ActionItem) group.getSerializableExtra("ActionItem")).title);
        assertEquals(7, ((InnerItem) group.getSerializableExtra("InnerItem")).group.id);
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.url() + "/html/about.html"));

        shadowOf(web).getDownloadListener().onDownloadStart(server.url() + "/files/catalog.pdf", "", "", "application/pdf", 10);
        assertEquals(page.getString(R.string.downloadquest), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        confirm();
        Intent view = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(server.url() + "/files/catalog.pdf", view.getDataString());
    }
}
