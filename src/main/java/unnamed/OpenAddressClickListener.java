/*
 * Click handler for the cart's address row that opens the receiver screens with request code
 * 60234. With no receiver yet, it opens the add-receiver screen at once, marked as a first entry
 * and not a modification. Otherwise it fetches the receiver list on a background thread through
 * FetchAddressRunnable.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.view.WeShopOrderCartView;

public final class OpenAddressClickListener implements View.OnClickListener
{
    final WeShopOrderCartView view;

    public OpenAddressClickListener(WeShopOrderCartView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View v)
    {
        WeShopOrderCartView.getLoadingDialog(this.view).show();
        if (!WeShopOrderCartView.getCartInfo(this.view).hasReceiver)
        {
            Intent intent = new Intent(WeShopOrderCartView.getActivity(this.view), BaseActivity.class);
            intent.putExtra("IsModify", false);
            intent.putExtra("IsFirst", true);

            ActionItem action = new ActionItem();
            action.type = ActionHelper.TYPE_RECEIVER_ADD;

            intent.putExtra("ActionItem", action);
            WeShopOrderCartView.getActivity(this.view).startActivityForResult(intent, 60234);
            WeShopOrderCartView.getLoadingDialog(this.view).dismiss();
        }
        else
        {
            // The loading dialog stays up on this path; FetchAddressRunnable dismisses it when its
            // request ends.
            new Thread(new FetchAddressRunnable(this)).start();
        }
    }
}
