/*
 * Drives the launcher activity main against the stub server from ServerTest: first-run
 * registration and login reuse, the home list and group rows, notices, a web home page, waiting
 * for a location fix, the double back press, retry after a load error, the start icon and the
 * unread badge. Each test changes server.home or other server state before start(), so the
 * activity reads the altered home data, and then checks views, dialogs, stored preferences or the
 * intent the activity started. Static values such as MyApplication.channel are put back in finally
 * blocks so later tests see the defaults again.
 */
package cn.zhui.client3769971;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import cn.zhui.client3769971.view.ModulePageView;
import unnamed.ActionItem;
import unnamed.InnerItem;
import unnamed.UrlConfig;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainTest extends ServerTest {
    @Test
    public void firstStartRegistersThenShowsHomeAndSecondStartReusesLogin() throws Exception {
        // The first start finds no stored login and registers. The server then holds exactly one
        // account, whose key and username end up in the "login" preferences, and whose password
        // appears in the first dialog shown.
        main first = start();
        AlertDialog registered = (AlertDialog) ShadowDialog.getShownDialogs().get(0);
        assertTrue(shadowOf(registered).getMessage().toString().contains(first.getSharedPreferences("login", Context.MODE_PRIVATE).getString("password", "?")));
        assertEquals(1, server.accounts.size());
        String loginStr = server.accounts.keySet().iterator().next();
        assertEquals(loginStr, first.getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", ""));
        assertEquals(server.accounts.get(loginStr).getString("username"), first.getSharedPreferences("login", Context.MODE_PRIVATE).getString("username", ""));
        // The list has one row per entry of the home items array. The first row shows the first
        // item's title and the last row shows the options label rather than its own title.
        assertEquals("商品专区", row(first, 0));
        assertEquals(first.getString(R.string.options), row(first, server.home.getJSONArray("items").length() - 1));
        assertEquals(View.VISIBLE, first.findViewById(R.id.main_content).getVisibility());

        // Resetting the dialog record keeps the second start's checks apart from the first. The
        // account count stays at 1 because the stored login is reused instead of registering
        // again.
        ShadowDialog.reset();
        main second = start();
        assertEquals(1, server.accounts.size());
        assertEquals(server.home.getJSONArray("items").length(), ((ListView) second.findViewById(R.id.main_list)).getAdapter().getCount());
    }

    @Test
    public void homeRowAndGroupOpenTheirPagesThroughActionHelper() throws Exception {
        main activity = start();
        ListView list = activity.findViewById(R.id.main_list);
        // Home rows react to clicks on the row view itself, so the test builds the row with
        // getView and clicks it; the group list below is driven through performItemClick instead.
        list.getAdapter().getView(0, null, list).performClick();
        Intent intent = opened(activity);
        assertEquals(BaseActivity.class.getName(), intent.getComponent().getClassName());
        BaseActivity page = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
        // Idling the main looper lets the page finish building its module view before the WebView
        // content is read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup container = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        WebView web = ModulePageView.getWebView((ModulePageView) container.getChildAt(0));
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("商品专区"));

        ListView groups = activity.findViewById(R.id.main_groups);
        groups.performItemClick(groups.getAdapter().getView(0, null, groups), 0, 0);
        intent = opened(activity);
        InnerItem inner = (InnerItem) intent.getSerializableExtra("InnerItem");
        assertEquals(7, inner.group.id);
        assertEquals("我的订单", ((ActionItem) intent.getSerializableExtra("ActionItem")).title);
    }

    @Test
    public void missingPageShowsServerMessage() throws Exception {
        // With module page 1 removed from the server, opening the first row gets a reply whose
        // message is shown in an alert. The test polls because that reply arrives later.
        server.modulePages.remove(1);
        main activity = start();
        ListView list = activity.findViewById(R.id.main_list);
        list.getAdapter().getView(0, null, list).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && "页面不存在".equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage())));
    }

    @Test
    public void optionsRowOpensOptionListWithAccountSetting() throws Exception {
        // The hideAccount flag from the home data is passed on as the HideAccount extra of the
        // options screen.
        server.home.put("hideAccount", true);
        main activity = start();
        ListView list = activity.findViewById(R.id.main_list);
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(OptionListActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("HideAccount", false));
    }

    @Test
    public void newerNoticeShowsAndAcceptingStoresItsId() throws Exception {
        // The first start only registers. The notice is added afterwards, so the second start is
        // the one that sees it.
        start();
        server.home.put("notice", new JSONObject().put("id", "5").put("date", "2026-12-01").put("url", "").put("message", "新版上线"));
        ShadowDialog.reset();
        main activity = start();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("新版上线", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5", PreferenceManager.getDefaultSharedPreferences(activity).getString("NotifyLastID", ""));

        // Accepting stored id "5" under NotifyLastID, so the third start finds no newer notice and
        // shows no dialog.
        ShadowDialog.reset();
        start();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void webHomeLoadsPageAndAsksBeforeDownload() throws Exception {
        // The web URL is relative, so the activity loads it resolved against the server address,
        // as the next assertion checks.
        server.home.getJSONObject("options").put("webUrl", "/pages/home.html");
        main activity = start();
        WebView web = activity.findViewById(R.id.main_web);
        assertEquals(server.url() + "/pages/home.html", shadowOf(web).getLastLoadedUrl());
        // The shadow WebView does not report page completion, so the test calls onPageFinished
        // itself; only then does the web view show and the progress view hide.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.main_progress).getVisibility());
        // Links with the action: and actiongroup: schemes are taken over by the client (true) and
        // open the action at index 0 or the group with id 7. Ordinary page links return false and
        // load in the WebView.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "action:0"));
        assertEquals("商品专区", ((ActionItem) opened(activity).getSerializableExtra("ActionItem")).title);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "actiongroup:7"));
        assertEquals(7, ((InnerItem) opened(activity).getSerializableExtra("InnerItem")).group.id);
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.url() + "/pages/other.html"));

        // A download does not start straight away: a confirm dialog appears, and only its positive
        // button hands the file URL to an ACTION_VIEW intent.
        shadowOf(web).getDownloadListener().onDownloadStart(server.url() + "/files/catalog.pdf", "", "", "application/pdf", 10);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.confirmdownload), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(server.url() + "/files/catalog.pdf", intent.getDataString());
    }

    @Test
    public void homeWaitsForLocationFixAndSendsIt() throws Exception {
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // A first start registers the account. The network provider is enabled only afterwards, so
        // the second activity is the one that asks for a fix.
        start();
        shadowOf(locations).setProviderEnabled("network", true);
        main activity = Robolectric.buildActivity(main.class).setup().get();
        // The short sleep and idle give background work a chance to run, and the null data
        // afterwards shows that the home load is held back until a fix arrives.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(main.getData(activity));
        Location fix = new Location("network");
        fix.setLatitude(31.5);
        fix.setLongitude(121.25);
        shadowOf(locations).simulateLocation(fix);
        // Once the simulated fix arrives the data loads, and the fix is kept as latitude and
        // longitude joined by a comma: 31.5 and 121.25 give "31.5,121.25".
        waitFor(() -> main.getData(activity) != null);
        assertEquals("31.5,121.25", UrlConfig.location);
    }

    @Test
    public void secondBackWithinTwoSecondsLeavesTheApp() throws Exception {
        main activity = start();
        // A single back press only arms the exit. After three idle seconds the two-second window
        // has passed, so the next press arms it again, and only the third press, made at once,
        // finishes the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void registrationFailureOffersRetry() throws Exception {
        // The port is the text after the last colon of the server URL. It is kept so that a new
        // stub server can be started on the same port, where the activity's stored address still
        // reaches it.
        int port = Integer.parseInt(server.url().substring(server.url().lastIndexOf(':') + 1));
        server.stop();
        // No activity was started before, so this one has to register, and the failure happens at
        // registration.
        main activity = Robolectric.buildActivity(main.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.load_error), shadowOf(dialog).getMessage().toString());

        server = new StubServer(port);
        // Retry repeats the registration against the new server, which then holds exactly one
        // account.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> main.getData(activity) != null);
        assertEquals(1, server.accounts.size());
    }

    @Test
    public void startIconLoadsAndOpensFirstActionWhenStyleAllows() throws Exception {
        // An absolute icon URL makes the home show a start image. In the default style the loaded
        // icon gets a click listener that opens the first action, and the loading view is hidden.
        server.home.put("iconUrl", server.url() + "/images/start.png");
        main activity = start();
        ImageView icon = activity.findViewById(R.id.main_icon);
        waitFor(() -> icon.hasOnClickListeners());
        icon.performClick();
        assertEquals("商品专区", ((ActionItem) opened(activity).getSerializableExtra("ActionItem")).title);
        assertEquals(View.GONE, main.getLoadingView(activity).getVisibility());

        // With style 1 the icon still loads, as its drawable width passing 100 shows, but no click
        // listener is set. Waiting for the image first keeps the check from passing merely because
        // loading is unfinished.
        server.home.getJSONObject("options").put("style", 1);
        main other = start();
        ImageView otherIcon = other.findViewById(R.id.main_icon);
        waitFor(() -> otherIcon.getDrawable().getIntrinsicWidth() > 100);
        assertFalse(otherIcon.hasOnClickListeners());
    }

    @Test
    public void catalogChannelShowsUnreadBadgeOnlyOnOpenShopCode250() throws Exception {
        // The badge needs all three conditions: shop open, a row of type 250 and channel 26. Then
        // that row shows the unread count 3, other rows hide the badge, and the options row is
        // labelled "设置".
        server.home.put("shopOpen", true);
        server.home.getJSONArray("items").getJSONObject(0).put("type", 250);
        MyApplication.channel = 26;
        MyApplication.unreadCount = 3;
        try {
            main activity = start();
            ListView list = activity.findViewById(R.id.main_list);
            TextView badge = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.action_badge);
            assertEquals(View.VISIBLE, badge.getVisibility());
            assertEquals("3", badge.getText().toString());
            assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.action_badge).getVisibility());
            assertEquals("设置", row(activity, server.home.getJSONArray("items").length() - 1));
        } finally {
            MyApplication.channel = 0;
            MyApplication.unreadCount = 0;
        }
    }

    @Test
    public void loadErrorOffersRetryThatShowsHomeOnceServerIsBack() throws Exception {
        // The first start registers an account. The later activity then fails to load home and
        // offers a retry button with no data loaded.
        start();
        int port = Integer.parseInt(server.url().substring(server.url().lastIndexOf(':') + 1));
        server.stop();
        ShadowDialog.reset();
        main activity = Robolectric.buildActivity(main.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.retry), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertNull(main.getData(activity));

        // The accounts are copied before the server is replaced. The known login key is put into
        // the new server with an empty record so that the login stored on the device is accepted
        // there.
        JSONObject accounts = new JSONObject(server.accounts);
        server = new StubServer(port);
        server.accounts.put(accounts.keys().next(), new JSONObject());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> main.getData(activity) != null);
        assertNotNull(row(activity, 0));
    }
}
