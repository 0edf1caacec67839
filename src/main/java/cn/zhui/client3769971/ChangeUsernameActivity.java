/*
 * Shows a ChangeUsernameView built with this activity; the static accessor exposes the activity's
 * handler.
 */
package cn.zhui.client3769971;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import unnamed.ChangeUsernameView;

/** Changes the account's user name on the server. */
public class ChangeUsernameActivity extends Activity {
    /**
     * Created during construction on the main thread, so work posted to it runs there.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ChangeUsernameView(this, this));
    }

    public static Handler getHandler(ChangeUsernameActivity activity) {
        return activity.handler;
    }

    /**
     * The second argument is ignored.
     */
    public void setHeaderTitle(String title, Object right) {
        setTitle(title);
    }
}
