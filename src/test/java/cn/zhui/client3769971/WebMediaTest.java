/*
 * Tests the launcher's web and media group: the HTML mode site, the inner web page, the image
 * viewer and the media player. Screens open as the launcher would open them, through a click on
 * the group or through ActionHelper.startAction on one of the group's items by index. Then each
 * test drives a screen with clicks, raw touch events and Robolectric's WebView, dialog and
 * MediaPlayer shadows. touch, tap and confirm are shared by all tests; confirm also runs the main
 * looper so work posted by the click completes.
 */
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
import android.media.MediaPlayer;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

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
        // Scans the home's group data by title and returns the first index whose title is "网页与媒体".
        int index = 0;
        while (!((ActionGroup) main.getData(home).groups.get(index)).title.equals("网页与媒体")) {
            index++;
        }
        return index;
    }

    private static Intent openWebGroup(main home) throws Exception {
        ListView groups = home.findViewById(R.id.main_groups);
        int index = webGroup(home);
        // Clicks the group row with its position as the index and id 0, then returns the intent
        // the launcher started for it.
        groups.performItemClick(groups.getAdapter().getView(index, null, groups), index, 0);
        return opened(home);
    }

    private static void touch(View view, int action, float y) {
        // Builds a single-pointer event at x 10 with both times set to now and no meta state, and
        // dispatches it straight to the view.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, y, 0));
    }

    private static void tap(View view) {
        // A down and an up at the same y with no move between them, so views treat it as a tap
        // rather than a drag.
        touch(view, MotionEvent.ACTION_DOWN, 300);
        touch(view, MotionEvent.ACTION_UP, 300);
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the button's listener posted to the main thread before the caller checks
        // the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void htmlModeShowsTheSiteWithItsToolbarButtonsSplashAndExit() throws Exception {
        main home = start();
        HtmlModeActivity site = Robolectric.buildActivity(HtmlModeActivity.class, openWebGroup(home)).setup().get();
        WebView web = site.findViewById(R.id.myWebView1);
        // The site's first load is only checked once the splash has loaded.
        waitFor(() -> HtmlModeActivity.isSplashLoaded(site));
        assertEquals(server.url() + "/html/index.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, HtmlModeActivity.getNoticeView(site).getVisibility());

        // The splash icon hides the splash and starts the action titled "商品专区".
        site.findViewById(R.id.html_splash_icon).performClick();
        assertEquals(View.GONE, HtmlModeActivity.getSplashView(site).getVisibility());
        assertEquals("商品专区", ((ActionItem) opened(site).getSerializableExtra("ActionItem")).title);

        // A touch on the page hides the toolbar and shows the menu button.
        touch(web, MotionEvent.ACTION_DOWN, 100);
        assertEquals(View.GONE, HtmlModeActivity.getToolbar(site).getVisibility());
        assertEquals(View.VISIBLE, HtmlModeActivity.getMenuButton(site).getVisibility());
        View panel = HtmlModeActivity.getPanelView(site);
        int top = panel.getTop();
        // Dragging the panel from y 300 to y 250 moves it up by 50, and the back button moves with
        // it. Because it was a drag, the toolbar stays hidden; a tap brings it back and hides the
        // back button.
        touch(panel, MotionEvent.ACTION_DOWN, 300);
        touch(panel, MotionEvent.ACTION_MOVE, 250);
        touch(panel, MotionEvent.ACTION_UP, 250);
        assertEquals(top - 50, panel.getTop());
        assertEquals(top - 50, HtmlModeActivity.getBackButton(site).getTop());
        assertEquals(View.GONE, HtmlModeActivity.getToolbar(site).getVisibility());
        tap(panel);
        assertEquals(View.VISIBLE, HtmlModeActivity.getToolbar(site).getVisibility());
        assertEquals(View.GONE, HtmlModeActivity.getBackButton(site).getVisibility());

        // The two history entries give goBack and goForward something to act on, so each page
        // button is counted once.
        shadowOf(web).pushEntryToHistory(server.url() + "/html/index.html");
        shadowOf(web).pushEntryToHistory(server.url() + "/html/about.html");
        HtmlModeActivity.getPageBackButton(site).performClick();
        HtmlModeActivity.getPageForwardButton(site).performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertEquals(1, shadowOf(web).getGoForwardInvocations());
        // A raw tap on the refresh button is expected to go back, making two goBack calls, while
        // its click listener reloads.
        tap(HtmlModeActivity.getRefreshButton(site));
        assertEquals(2, shadowOf(web).getGoBackInvocations());
        HtmlModeActivity.getRefreshButton(site).performClick();
        assertEquals(1, shadowOf(web).getReloadInvocations());

        // The JsResult listener does nothing. The point is that the chrome client shows the alert
        // text in an AlertDialog.
        shadowOf(web).getWebChromeClient().onJsAlert(web, "", "欢迎光临", new JsResult(result -> { }));
        assertEquals("欢迎光临", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());

        HtmlModeActivity.getExitButton(site).performClick();
        SecurityManager previous = System.getSecurityManager();
        // Confirming exit calls System.exit. This manager allows every permission but throws on
        // exit, which keeps the test JVM alive and carries the status in the message. The previous
        // manager is restored in finally.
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
        // Exiting must also finish both the site and the launcher.
        assertTrue(site.isFinishing() && home.isFinishing());
    }

    /** Opens an action of the home's web and media group as the launcher's own handler does. */
    private static Activity openWebAction(main home, int index, Class<? extends Activity> screen) throws Exception {
        // Item index 1 is the inner page, 2 the image dialog and 3 the media player.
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

        // An actiongroup link is handled by the app, opening group 7 as an action titled "我的订单".
        // An ordinary http link returns false, so the WebView loads it in place.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "actiongroup:7"));
        Intent group = opened(page);
        assertEquals("我的订单", ((ActionItem) group.getSerializableExtra("ActionItem")).title);
        assertEquals(7, ((InnerItem) group.getSerializableExtra("InnerItem")).group.id);
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.url() + "/html/about.html"));

        // A download first asks with the downloadquest string. Confirming hands the file URL to
        // another app as an ACTION_VIEW intent.
        shadowOf(web).getDownloadListener().onDownloadStart(server.url() + "/files/catalog.pdf", "", "", "application/pdf", 10);
        assertEquals(page.getString(R.string.downloadquest), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        confirm();
        Intent view = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(server.url() + "/files/catalog.pdf", view.getDataString());
    }

    @Test
    public void imageViewerLoadsTheImageShowsControlsReloadsAndGoesHome() throws Exception {
        main home = start();
        ImageViewDialogActivity dialog = (ImageViewDialogActivity) openWebAction(home, 2, ImageViewDialogActivity.class);
        ImageView image = (ImageView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        waitFor(() -> image.getDrawable() != null);
        // Clicking the loaded image closes the dialog and opens the full viewer.
        image.performClick();
        assertTrue(dialog.isFinishing());
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, shadowOf(dialog).getNextStartedActivity()).setup().get();
        WebView web = viewer.findViewById(R.id.viewer_web);
        String imageUrl = server.url() + "/images/photo1_1.png";
        waitFor(() -> imageUrl.equals(shadowOf(web).getLastLoadedUrl()));
        // The viewer's title is the last path segment of the image URL.
        assertEquals("photo1_1.png", viewer.getTitle().toString());

        View controls = viewer.findViewById(R.id.viewer_controls);
        // The controls stay hidden until the page is touched.
        assertEquals(View.GONE, controls.getVisibility());
        touch(web, MotionEvent.ACTION_DOWN, 100);
        assertEquals(View.VISIBLE, controls.getVisibility());
        viewer.findViewById(R.id.viewer_reload).performClick();
        assertEquals(1, shadowOf(web).getReloadInvocations());

        GridView menu = viewer.findViewById(R.id.viewer_menu);
        View refresh = menu.getAdapter().getView(1, null, menu);
        assertEquals("刷新", ((TextView) refresh.findViewById(R.id.gridLabel)).getText().toString());
        // Loading about:blank first means the wait below can only succeed once the refresh item
        // has loaded the image URL again.
        web.loadUrl("about:blank");
        refresh.performClick();
        waitFor(() -> imageUrl.equals(shadowOf(web).getLastLoadedUrl()));
        // Menu item 0 returns to the launcher with CLEAR_TOP set.
        menu.getAdapter().getView(0, null, menu).performClick();
        Intent main = shadowOf(viewer).getNextStartedActivity();
        assertEquals(main.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        viewer.findViewById(R.id.viewer_close).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void imageViewerSaysWhenTheServerHasNoSuchImage() throws Exception {
        // No start() is called here; the viewer is built directly from a SourceID that the server
        // has no file for, and the test waits for the toast about the missing image.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageViewerActivity.class).putExtra("SourceID", "/files/none.png");
        Robolectric.buildActivity(ImageViewerActivity.class, intent).setup();
        waitFor(() -> "图片不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void mediaPlayerPlaysPausesSeeksAndShowsTime() throws Exception {
        main home = start();
        // ShadowMediaPlayer needs media info registered for this source before the player uses it.
        // Here that is a 100000 ms duration with no preparation delay, which shows as "01:40".
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url() + "/media/clip.mp4"), new ShadowMediaPlayer.MediaInfo(100000, 0));
        MediaPlayerActivity media = (MediaPlayerActivity) openWebAction(home, 3, MediaPlayerActivity.class);
        MediaPlayer player = MediaPlayerActivity.getPlayer(media);
        waitFor(player::isPlaying);
        assertEquals(View.GONE, MediaPlayerActivity.getLoadingView(media).getVisibility());
        TextView time = MediaPlayerActivity.getTimeText(media);
        waitFor(() -> "00:00 / 01:40".equals(time.getText().toString()));

        SeekBar seek = (SeekBar) MediaPlayerActivity.getProgressBar(media);
        // Progress is in seconds. A user move to 50 seeks to 50000 ms, giving "00:50 / 01:40" once
        // the main looper has run the seek.
        shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 50, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(50, player.getCurrentPosition() / 1000);
        waitFor(() -> "00:50 / 01:40".equals(time.getText().toString()));

        ImageView play = MediaPlayerActivity.getPlayButton(media);
        // The play button toggles the player: the first click pauses and shows the media_play
        // drawable, and the second resumes.
        play.performClick();
        assertTrue(!player.isPlaying());
        assertEquals(R.drawable.media_play, shadowOf(play.getDrawable()).getCreatedFromResId());
        play.performClick();
        assertTrue(player.isPlaying());
        media.findViewById(R.id.media_close).performClick();
        assertTrue(media.isFinishing());
    }
}
