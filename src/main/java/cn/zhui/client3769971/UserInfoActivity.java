/*
 * Sets the title and gives the whole screen to a UserInfoLayout built with this activity; the
 * activity holds no other state or behaviour.
 */
package cn.zhui.client3769971;

import android.app.Activity;
import android.os.Bundle;

import unnamed.UserInfoLayout;

/** Shows the account that is logged in, with a button to log out, or to log in or register. */
public class UserInfoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.userinfo_action);
        setContentView(new UserInfoLayout(this));
    }
}
