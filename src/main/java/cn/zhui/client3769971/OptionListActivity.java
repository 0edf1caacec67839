package cn.zhui.client3769971;

import android.app.Activity;
import android.os.Bundle;

/** The options list; "isExtends" and "HideAccount" say which entries it shows. */
public class OptionListActivity extends Activity {
    boolean isExtends;
    boolean hideAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isExtends = getIntent().getBooleanExtra("isExtends", false);
        hideAccount = getIntent().getBooleanExtra("HideAccount", false);
        setTitle(R.string.options);
    }
}
