/*
 * On a tap, reads the stored user name and password from the private "login" preferences and shows
 * them in a dialog. Its positive button runs ManageAccountClickListener, which is handed this
 * listener, and its negative button only closes it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import cn.zhui.client3769971.R;

/** The account row: shows the account this device uses and offers the account menu. */
final class AccountInfoClickListener implements View.OnClickListener {
    final OptionListAdapter owner;

    AccountInfoClickListener(OptionListAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public final void onClick(View view) {
        SharedPreferences login = owner.activity.getSharedPreferences("login", Context.MODE_PRIVATE);
        new AlertDialog.Builder(owner.activity).setIcon(R.drawable.icon).setTitle(R.string.option_account)
                .setMessage(owner.activity.getString(R.string.username) + "：" + login.getString("username", "")
                        + owner.activity.getString(R.string.password) + "：" + login.getString("password", ""))
                .setPositiveButton(R.string.settings_account, new ManageAccountClickListener(this)).setNegativeButton(R.string.cancel, null).show();
    }
}
