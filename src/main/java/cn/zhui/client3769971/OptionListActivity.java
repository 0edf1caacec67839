package cn.zhui.client3769971;

import android.app.Activity;
import android.os.Bundle;

/** The options list, opened from the home's last row; its entries come in with the options area. */
public class OptionListActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.options);
    }
}
