/*
 * Shows a ChangePasswordView built with this activity; the static accessor exposes the activity's
 * handler.
 */
package cn.zhui.client3769971;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import unnamed.ChangePasswordView;

/** Changes the account's password; the server checks the old one. */
public class ChangePasswordActivity extends Activity {
    /**
     * Created during construction on the main thread, so work posted to it runs there.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ChangePasswordView(this, this));
    }

    public static Handler getHandler(ChangePasswordActivity activity) {
        return activity.handler;
    }

    /**
     * The second argument is ignored.
     */
    public void setHeaderTitle(String title, Object right) {
        setTitle(title);
    }
}
