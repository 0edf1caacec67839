/*
 * Drives the account screens against the test server from ServerTest: log in, rename, password
 * change, log out, registration and phone log in. Each test reaches a screen by clicking through
 * the home list and menus, then builds the activity named by the Intent the last click started, so
 * each Intent is checked on the way. Outcomes are read from UrlConfig.loginString, from the login
 * preferences and from the server's account map, which the tests also seed directly.
 */
package cn.zhui.client3769971;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client3769971.view.WeShopLoginView;
import unnamed.UrlConfig;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends ServerTest {
    /** The account menu, from the launcher's options row and the options' account row. */
    private ManageAccountActivity manageAccount() throws Exception {
        main home = start();
        ListView rows = home.findViewById(R.id.main_list);
        // Row 2 of the launcher list leads to the options; getView followed by performClick runs
        // the row's own click listener.
        rows.getAdapter().getView(2, null, rows).performClick();
        OptionListActivity options = Robolectric.buildActivity(OptionListActivity.class, opened(home)).setup().get();
        // Row 1 of the options is the account row. It shows a dialog whose positive button must be
        // pressed before the account menu is started.
        options.menuList.getAdapter().getView(1, null, options.menuList).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent intent = opened(options);
        assertTrue(intent.getBooleanExtra("isExtends", false));
        return Robolectric.buildActivity(ManageAccountActivity.class, intent).setup().get();
    }

    /** Taps a row of the account menu and opens the screen it starts. */
    private <T extends Activity> T openRow(ManageAccountActivity menu, int row, Class<T> type) throws Exception {
        ListView list = menu.listView;
        // The menu reacts to item clicks, so the row goes through performItemClick, with its
        // position used as both position and id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        Intent intent = opened(menu);
        // Fails at once if the row starts a different screen than the one asked for.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void fill(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Polls until the newest toast has exactly this text, because the toast follows a server reply
     * and is not shown right after the click.
     */
    private void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Seeds the server with an account whose key, LS- plus the name, is also the login string it
     * returns. The uid 90 and the password secret are fixed.
     */
    private String account(String name) throws Exception {
        server.accounts.put("LS-" + name, new JSONObject().put("uid", 90).put("username", name).put("password", "secret"));
        return "LS-" + name;
    }

    @Test
    public void logInSavesLoginStringThatLaterRequestsSend() throws Exception {
        String loginStr = account("alice");
        ManageAccountActivity menu = manageAccount();
        LoginActivity login = openRow(menu, 2, LoginActivity.class);
        fill(login, R.id.login_field_user, "alice");
        // A wrong password must bring the server's refusal toast.
        fill(login, R.id.login_field_pass, "wrong");
        login.findViewById(R.id.login).performClick();
        waitForToast("用户名或密码错误");

        // A blank password leaves nothing to wait for, so a fixed sleep gives any request time to
        // finish before the test checks that the screen is still open.
        fill(login, R.id.login_field_pass, " ");
        login.findViewById(R.id.login).performClick();
        Thread.sleep(300);
        assertFalse(login.isFinishing());

        fill(login, R.id.login_field_pass, "secret");
        login.findViewById(R.id.login).performClick();
        // Success finishes the screen with RESULT_OK. It stores the login string both in UrlConfig
        // and in the login preferences under loginstr, and also saves the user name.
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(loginStr, UrlConfig.loginString);
        assertEquals(loginStr, login.getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", ""));
        assertEquals("alice", login.getSharedPreferences("login", Context.MODE_PRIVATE).getString("username", ""));

        // The rename shows that later requests carry the saved login string: the server finds
        // alice's entry by that key and changes the name there.
        ChangeUsernameActivity rename = openRow(menu, 0, ChangeUsernameActivity.class);
        fill(rename, R.id.changeusername_old, "alice");
        fill(rename, R.id.changeusername_new, "alice2");
        rename.findViewById(R.id.changeusername_btn).performClick();
        waitFor(rename::isFinishing);
        assertEquals("alice2", server.accounts.get(loginStr).getString("username"));
    }

    @Test
    public void changePasswordAndUsernameShowServerRefusals() throws Exception {
        ManageAccountActivity menu = manageAccount();
        // No log in happens here, yet UrlConfig.loginString already names a server account. That
        // account's stored password is read so it can be typed as the correct old password.
        JSONObject account = server.accounts.get(UrlConfig.loginString);
        String password = account.getString("password");
        ChangePasswordActivity change = openRow(menu, 1, ChangePasswordActivity.class);
        fill(change, R.id.changepwd_old, "nope");
        fill(change, R.id.changepwd_new, "fresh1");
        change.findViewById(R.id.changepwd_btn).performClick();
        waitForToast("原密码错误");
        // A refusal must leave the stored password as it was.
        assertEquals(password, account.getString("password"));
        fill(change, R.id.changepwd_old, password);
        // Only the old password is corrected; the new password field still holds fresh1.
        change.findViewById(R.id.changepwd_btn).performClick();
        waitForToast("密码已修改");
        waitFor(change::isFinishing);
        assertEquals("fresh1", account.getString("password"));

        // Seeds a second account named taken, so renaming to that name collides.
        account("taken");
        ChangeUsernameActivity rename = openRow(menu, 0, ChangeUsernameActivity.class);
        fill(rename, R.id.changeusername_old, account.getString("username"));
        fill(rename, R.id.changeusername_new, "taken");
        rename.findViewById(R.id.changeusername_btn).performClick();
        waitForToast("新用户名不可用");
        // With a wrong old name, the server refuses the rename and the screen stays open.
        fill(rename, R.id.changeusername_old, "someone");
        fill(rename, R.id.changeusername_new, "free");
        rename.findViewById(R.id.changeusername_btn).performClick();
        waitForToast("原用户名错误");
        assertFalse(rename.isFinishing());
    }

    @Test
    public void userInfoLogsOutOrOffersRegisterWhichLogsIn() throws Exception {
        ManageAccountActivity menu = manageAccount();
        UserInfoActivity info = openRow(menu, 3, UserInfoActivity.class);
        // The name shown comes from the login preferences and must match the server's name for the
        // current login string.
        assertEquals(server.accounts.get(UrlConfig.loginString).getString("username"), ((TextView) info.findViewById(R.id.userinfo_name)).getText().toString());
        info.findViewById(R.id.userinfo_account).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(info.getString(R.string.logout_confirm), shadowOf(dialog).getMessage().toString());
        // Confirming log out clears the login string in memory and in preferences. The ? default
        // proves the key now holds an empty string rather than being absent.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(info::isFinishing);
        assertEquals("", UrlConfig.loginString);
        assertEquals("", info.getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", "?"));

        // A fresh info screen is built because the layout reads the login state only when it is
        // created.
        UserInfoActivity loggedOut = openRow(menu, 3, UserInfoActivity.class);
        loggedOut.findViewById(R.id.userinfo_account).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(loggedOut.getString(R.string.login_prompt), shadowOf(dialog).getMessage().toString());
        // The positive button of the logged-out dialog leads to log in; the neutral one, used
        // below, leads to registration.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), opened(loggedOut).getComponent().getClassName());

        loggedOut = openRow(menu, 3, UserInfoActivity.class);
        loggedOut.findViewById(R.id.userinfo_account).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // The neutral button's Intent is reused below to build two registration screens.
        Intent intent = opened(loggedOut);
        assertEquals(RegActivity.class.getName(), intent.getComponent().getClassName());
        // Registering a new name logs in at once: the new login string points at the new account
        // and is saved in preferences.
        RegActivity reg = Robolectric.buildActivity(RegActivity.class, intent).setup().get();
        fill(reg, R.id.reg_username, "bob");
        fill(reg, R.id.reg_password, "pw1");
        reg.findViewById(R.id.reg_btn).performClick();
        waitFor(reg::isFinishing);
        assertEquals("bob", server.accounts.get(UrlConfig.loginString).getString("username"));
        assertEquals("pw1", server.accounts.get(UrlConfig.loginString).getString("password"));
        assertEquals(UrlConfig.loginString, reg.getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", ""));

        // A second screen from the same Intent tries to register bob again and must be refused as
        // a duplicate name.
        reg = Robolectric.buildActivity(RegActivity.class, intent).setup().get();
        fill(reg, R.id.reg_username, "bob");
        fill(reg, R.id.reg_password, "pw2");
        reg.findViewById(R.id.reg_btn).performClick();
        waitForToast("用户名已存在");
    }

    @Test
    public void phoneLogInWithServerCode() throws Exception {
        main home = start();
        ListView groups = home.findViewById(R.id.main_groups);
        // The phone log in entry is the last of the home groups, and the assertion pins that
        // position.
        int row = groups.getAdapter().getCount() - 1;
        assertEquals("手机登录", groups.getAdapter().getItem(row));
        groups.performItemClick(groups.getAdapter().getView(row, null, groups), row, row);
        BaseActivity page = Robolectric.buildActivity(BaseActivity.class, opened(home)).setup().get();
        TextView send = page.findViewById(R.id.loginview_sendcode);
        send.performClick();
        // The first tap, with an empty phone field, shows the missing-phone error.
        assertEquals(page.getString(R.string.error_info_input_phone), ShadowToast.getTextOfLatestToast());
        // Seven digits fail the format check before any request is made, so the server holds no
        // code afterwards.
        fill(page, R.id.loginview_phone, "1380000");
        send.performClick();
        assertEquals(page.getString(R.string.error_info_phone_format), ShadowToast.getTextOfLatestToast());
        assertTrue(server.phoneCodes.isEmpty());

        // From here on, AsyncTasks run on new threads instead of waiting on the paused looper, so
        // the code request and the button's 60 countdown advance while waitFor polls.
        ShadowPausedAsyncTask.overrideExecutor(command -> new Thread(command).start());
        fill(page, R.id.loginview_phone, "13800000000");
        send.performClick();
        waitFor(() -> server.phoneCodes.containsKey("13800000000") && send.getText().toString().startsWith("60"));
        // The send button stays disabled while the countdown runs.
        assertFalse(send.isEnabled());

        // Picks a code sure to differ from the server's: 111111 if the real one is 000000,
        // otherwise 000000.
        fill(page, R.id.loginview_code, "000000".equals(server.phoneCodes.get("13800000000")) ? "111111" : "000000");
        page.findViewById(R.id.loginview_login).performClick();
        waitForToast("验证码错误");
        fill(page, R.id.loginview_code, server.phoneCodes.get("13800000000"));
        page.findViewById(R.id.loginview_login).performClick();
        waitFor(page::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // Phone log in names the user p followed by the number, so 13800000000 gives p13800000000.
        assertEquals("p13800000000", MyApplication.currentUser.username);
        // Finds the account the server created for this phone and uid; its key is the login string
        // the app must now hold.
        String phoneLogin = server.accounts.entrySet().stream().filter(a -> "13800000000".equals(a.getValue().optString("phone"))
                && a.getValue().optInt("uid") == MyApplication.currentUser.uid).findFirst().get().getKey();
        assertEquals(phoneLogin, UrlConfig.loginString);

        // The first link opens the agreement page through an ActionItem; once secondUrl is
        // emptied, the second link only shows the invalid home page error.
        page.findViewById(R.id.loginview_first).performClick();
        assertEquals("/pages/agreement.html", ((unnamed.ActionItem) opened(page).getSerializableExtra("ActionItem")).sourceId);
        MyApplication.secondUrl = "";
        page.findViewById(R.id.loginview_second).performClick();
        assertEquals(page.getString(R.string.error_info_invalidate_homepage), ShadowToast.getTextOfLatestToast());

        // Clearing the login string and starting again shows that startup restores it from what
        // the phone log in saved.
        UrlConfig.loginString = "";
        home = start();
        assertEquals(phoneLogin, UrlConfig.loginString);
        groups = home.findViewById(R.id.main_groups);
        // Walks the groups to the my entry by its label; the empty loop body only advances row.
        for (row = 0; !"我的".equals(groups.getAdapter().getItem(row)); row++) {
        }
        groups.performItemClick(groups.getAdapter().getView(row, null, groups), row, row);
        BaseActivity my = Robolectric.buildActivity(BaseActivity.class, opened(home)).setup().get();
        // The my page fetches the nickname with the restored login string, so the phone user's
        // name proves the request was authenticated.
        waitFor(() -> "p13800000000".equals(((TextView) my.findViewById(R.id.my_nickname)).getText().toString()));
    }
}
