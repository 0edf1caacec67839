/*
 * Opens the edit screen for the receiver shown in the detail view. It passes the receiver, a
 * modify flag and an ActionItem of type TYPE_RECEIVER_EDIT to BaseActivity, expecting a result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.view.WeShopReceiverAddressDetailView;

/**
 * @编辑点击事件
 */
public final class AddressDetailEditClickListener implements View.OnClickListener
{
    private WeShopReceiverAddressDetailView detailView;

    public AddressDetailEditClickListener(WeShopReceiverAddressDetailView weShopReceiverAddressDetailView)
    {
        this.detailView = weShopReceiverAddressDetailView;
    }

    public void onClick(View view)
    {
        // startActivityForResult returns without waiting, so the dialog is dismissed within this
        // same call.
        WeShopReceiverAddressDetailView.getLoadingDialog(this.detailView).show();
        Intent intent = new Intent(WeShopReceiverAddressDetailView.getActivity(this.detailView), BaseActivity.class);
        intent.putExtra("IsModify", true);
        // The detail view's current ReceiverInfo travels as the extra the edit screen starts from.
        intent.putExtra("ReceiverInfo", WeShopReceiverAddressDetailView.getReceiverInfo(this.detailView));
        ActionItem actionItem = new ActionItem();
        actionItem.type = ActionHelper.TYPE_RECEIVER_EDIT;
        intent.putExtra("ActionItem", actionItem);
        // 60234 is the request code the returned result will carry.
        WeShopReceiverAddressDetailView.getActivity(this.detailView).startActivityForResult(intent, 60234);
        WeShopReceiverAddressDetailView.getLoadingDialog(this.detailView).dismiss();
    }
}
