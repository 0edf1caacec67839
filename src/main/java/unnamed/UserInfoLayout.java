/*
 * Inflates the account info layout into itself and fills it according to UrlConfig.loginString,
 * where an empty string means logged out. While logged in, the name shown comes from the username
 * entry of the login preferences, not from the server.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.UserInfoActivity;

/** The account info screen: the user name, and the button that logs out or offers log in. */
public final class UserInfoLayout extends LinearLayout {
    final UserInfoActivity activity;

    public UserInfoLayout(UserInfoActivity activity) {
        super(activity);
        this.activity = activity;
        inflate(activity, R.layout.userinfo, this);
        boolean loggedIn = !UrlConfig.loginString.equals("");
        ((TextView) findViewById(R.id.userinfo_name)).setText(loggedIn ? activity.getSharedPreferences("login", Context.MODE_PRIVATE).getString("username", "") : activity.getString(R.string.userinfo_none));
        TextView account = findViewById(R.id.userinfo_account);
        account.setText(loggedIn ? R.string.logout : R.string.login);
        // The listener gets the login string's value as it is now; a later reassignment of
        // UrlConfig.loginString does not change that argument.
        account.setOnClickListener(new AccountDialogClickListener(this, activity, UrlConfig.loginString));
    }
}
