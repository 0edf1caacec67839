/*
 * Covers the options list opened from the last home row, its local settings screen and the
 * background news service. openOptions builds OptionListActivity from the intent home started, and
 * option() builds a row view by position. confirm() and choose() answer the latest dialog and idle
 * the main looper so its result lands. With the account row shown the rows are, in order: local
 * settings, account info, update check, log out, icon cache clearing, version info and exit.
 */
package cn.zhui.client3769971;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest extends ServerTest {
    /**
     * Starts home and clicks its last row, the options row, then builds the screen from the intent
     * that click started.
     */
    private OptionListActivity openOptions() throws Exception {
        main home = start();
        ListView rows = home.findViewById(R.id.main_list);
        rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows).performClick();
        Intent intent = opened(home);
        assertEquals(OptionListActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(OptionListActivity.class, intent).setup().get();
    }

    private static View option(OptionListActivity activity, int position) {
        // Each call builds a fresh row view from the adapter, so a click reaches the listener the
        // adapter sets for that position.
        return activity.menuList.getAdapter().getView(position, null, activity.menuList);
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the positive button posted before the caller checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void choose(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Picks the entry at this position of the list dialog, as a user tap would.
        shadowOf((AlertDialog) dialog).clickOnItem(position);
        // The preference closes its dialog through a post on the window, which does not run here.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void optionRowsDoWhatTheirListenersSay() throws Exception {
        OptionListActivity options = openOptions();
        // There are seven rows while the account row is present. Position 0 starts the local
        // settings screen, and position 1 shows a dialog that names the stored username.
        assertEquals(7, options.menuList.getAdapter().getCount());
        assertEquals("帐号信息", ((TextView) option(options, 1).findViewById(R.id.cell_title)).getText().toString());

        option(options, 0).performClick();
        assertEquals(LocalSettingsActivity.class.getName(), shadowOf(options).getNextStartedActivity().getComponent().getClassName());

        option(options, 1).performClick();
        String account = options.getSharedPreferences("login", Context.MODE_PRIVATE).getString("username", "?");
        assertTrue(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString().contains(account));

        // An empty file with the icon cache prefix is made first, so the clearing row has
        // something to delete.
        options.openFileOutput("ZHUI_ICONCACHE_x.png", 0).close();
        option(options, 4).performClick();
        assertFalse(options.getFileStreamPath("ZHUI_ICONCACHE_x.png").exists());

        // The version dialog names 1.0, the version the update check later compares against.
        option(options, 5).performClick();
        assertTrue(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString().contains("1.0"));

        // Exit asks for confirmation, and the activity finishes only after confirming.
        option(options, 6).performClick();
        confirm();
        assertTrue(options.isFinishing());
    }

    @Test
    public void withoutAccountRowIconsSkipTheAccountIcon() throws Exception {
        // Built directly from an intent with HideAccount set, without going through home.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OptionListActivity.class).putExtra("HideAccount", true);
        OptionListActivity options = Robolectric.buildActivity(OptionListActivity.class, intent).setup().get();
        // There is one row fewer. The update check moves to position 1 and keeps its own icon,
        // icon_menu2, instead of taking the account row's icon.
        assertEquals(6, options.menuList.getAdapter().getCount());
        assertEquals("检查更新", ((TextView) option(options, 1).findViewById(R.id.cell_title)).getText().toString());
        assertEquals(R.drawable.icon_menu2, shadowOf(((android.widget.ImageView) option(options, 1).findViewById(R.id.grid_image)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void logOutEndsSessionAndReturns10099() throws Exception {
        OptionListActivity options = openOptions();
        String login = server.accounts.keySet().iterator().next();
        // The flag is set by hand so the test can see log out clear it.
        MyApplication.isLoggedIn = true;
        option(options, 3).performClick();
        confirm();
        // The progress dialog is fetched before the screen finishes so its state can be checked
        // afterwards.
        Dialog progress = OptionListActivity.getProgressDialog(options);
        waitFor(() -> options.isFinishing());
        // Log out finishes with result code 10099 and isFromUserInfo false. The server marks the
        // account logged out, the app flag clears, a toast confirms it and the progress dialog
        // closes.
        assertEquals(10099, shadowOf(options).getResultCode());
        assertFalse(shadowOf(options).getResultIntent().getBooleanExtra("isFromUserInfo", true));
        assertFalse(server.accounts.get(login).getBoolean("loggedIn"));
        assertFalse(MyApplication.isLoggedIn);
        assertEquals("已注销登录", ShadowToast.getTextOfLatestToast());
        assertFalse(progress.isShowing());
    }

    @Test
    public void logOutNetworkErrorClosesProgressAndSaysSo() throws Exception {
        OptionListActivity options = openOptions();
        // With the server stopped the log out request fails: the progress dialog closes, a failure
        // toast shows and the screen stays open.
        server.stop();
        option(options, 3).performClick();
        confirm();
        waitFor(() -> "注销失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(OptionListActivity.getProgressDialog(options).isShowing());
        assertFalse(options.isFinishing());
    }

    @Test
    public void updateCheckShowsNewerVersionOrUpToDateOrError() throws Exception {
        OptionListActivity options = openOptions();
        // Version 2.1 is newer than the installed 1.0, so a dialog names it, and confirming opens
        // the download URL resolved against the server. The same version 1.0 gives an up-to-date
        // toast, and a stopped server gives a toast that starts with the failure text.
        server.latestVersion.put("version", "2.1");
        option(options, 2).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString().contains("版本：2.1"));
        confirm();
        assertEquals(server.url() + server.latestVersion.getString("downloadUrl"), shadowOf(options).getNextStartedActivity().getData().toString());

        server.latestVersion.put("version", "1.0");
        option(options, 2).performClick();
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        server.stop();
        option(options, 2).performClick();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("检查更新失败："));
    }

    @Test
    public void localSettingsStartPollingAndSaveTheirValues() throws Exception {
        OptionListActivity options = openOptions();
        option(options, 0).performClick();
        LocalSettingsActivity settings = Robolectric.buildActivity(LocalSettingsActivity.class, shadowOf(options).getNextStartedActivity()).setup().get();
        ListView list = settings.getListView();
        // Position 0 is the background notification checkbox. Checking it shows the summary "开启"
        // and starts CheckNewService.
        list.performItemClick(null, 0, 0);
        CheckBoxPreference notify = (CheckBoxPreference) settings.findPreference("bgnotification");
        assertTrue(notify.isChecked());
        assertEquals("开启", notify.getSummary());
        Intent started = shadowOf(settings.getApplication()).getNextStartedService();
        assertEquals(CheckNewService.class.getName(), started.getComponent().getClassName());

        // Positions 1 and 3 are list preferences for the start hour and the interval. Entry 22
        // stores "22" and entry 2 stores "30", each summary adding its unit, and position 4 turns
        // vibration on. These changes stop the running service.
        list.performItemClick(null, 1, 0);
        choose(22);
        list.performItemClick(null, 3, 0);
        choose(2);
        list.performItemClick(null, 4, 0);
        SharedPreferences prefs = settings.getSharedPreferences("cn.zhui.client3769971_preferences", 0);
        assertEquals("22", prefs.getString("starttime", ""));
        assertEquals("22点", settings.findPreference("starttime").getSummary());
        assertEquals("30", prefs.getString("interval", ""));
        assertEquals("30分钟", settings.findPreference("interval").getSummary());
        assertTrue(prefs.getBoolean("vibrate", false));
        assertEquals(CheckNewService.class.getName(), shadowOf(settings.getApplication()).getNextStoppedService().getComponent().getClassName());

        // Unchecking notifications saves false and stops the service once more.
        list.performItemClick(null, 0, 0);
        assertFalse(prefs.getBoolean("bgnotification", true));
        assertEquals(CheckNewService.class.getName(), shadowOf(settings.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void pollingServiceNotifiesNewsOnce() throws Exception {
        // start() registers an account first, and the service then finds news with id 3 on the
        // server.
        start();
        server.news.put(new JSONObject().put("id", 3).put("message", "新品到货"));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Robolectric.buildService(CheckNewService.class).create().startCommand(0, 1);
        // The service saves the last id after it posts the notification.
        waitFor(() -> shadowOf(manager).size() == 1 && RuntimeEnvironment.getApplication().getSharedPreferences("cn.zhui.client3769971_preferences", 0).getString("CheckNewLastID", "").equals("3"));
        assertEquals("新品到货", shadowOf(shadowOf(manager).getAllNotifications().get(0)).getContentText());
    }
}
