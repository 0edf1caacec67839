package unnamed;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;

import cn.zhui.client3769971.R;

/** The account row: shows the account this device uses. */
final class OptionType2ClickListener implements View.OnClickListener {
    private OptionListAdapter owner;

    OptionType2ClickListener(OptionListAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public final void onClick(View view) {
        SharedPreferences login = owner.activity.getSharedPreferences("login", 0);
        new AlertDialog.Builder(owner.activity).setIcon(2130837672).setTitle(R.string.option_account)
                .setMessage(owner.activity.getString(R.string.username) + "：" + login.getString("username", "")
                        + owner.activity.getString(R.string.password) + "：" + login.getString("password", ""))
                .setPositiveButton(2131165221, null).show();
    }
}
