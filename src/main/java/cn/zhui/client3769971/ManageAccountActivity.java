/*
 * Shows a ManageAccountView built with this activity, and uses setHeaderTitle as the window title.
 */
package cn.zhui.client3769971;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import unnamed.ManageAccountView;

/** The account menu: change user name or password, log in again, account info. */
public class ManageAccountActivity extends Activity {
    /**
     * Not assigned here.
     */
    public ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ManageAccountView(this, this));
    }

    /**
     * Only the title is used; the second argument is ignored.
     */
    public void setHeaderTitle(String title, Object right) {
        setTitle(title);
    }
}
