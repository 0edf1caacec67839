/*
 * Shows a LoginView built with this activity; the view reaches the handler through getHandler.
 */
package cn.zhui.client3769971;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import unnamed.LoginView;

/** Log in with a user name and password. */
public class LoginActivity extends Activity {
    /**
     * Bound to the looper of the thread that creates the activity, which is the main thread.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new LoginView(this, this));
    }

    public static Handler getHandler(LoginActivity activity) {
        return activity.handler;
    }

    /**
     * Only the title is used; the second argument is ignored.
     */
    public void setHeaderTitle(String title, Object right) {
        setTitle(title);
    }
}
