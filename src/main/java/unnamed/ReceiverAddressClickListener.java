/*
 * Handles a tap on the receiver area of the order view, showing the loading dialog first. With no
 * saved address, it opens BaseActivity straight to the add-receiver form, marked as first and not
 * a modification. Otherwise a background thread fetches the receiver list through
 * ReceiverAddressLoadTask.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.view.WeShopOrderSubmitView;

public final class ReceiverAddressClickListener implements View.OnClickListener {
    final WeShopOrderSubmitView orderView;

    public ReceiverAddressClickListener(WeShopOrderSubmitView paramWeShopOrderSubmitView) {
        this.orderView = paramWeShopOrderSubmitView;
    }

    public final void onClick(View paramView) {
    	WeShopOrderSubmitView.getLoadingDialog(this.orderView).show();
    	if(!WeShopOrderSubmitView.getOrderData(this.orderView).hasAddress){
    		Intent localIntent = new Intent(WeShopOrderSubmitView.getActivity(this.orderView), BaseActivity.class);
            localIntent.putExtra("IsModify", false);
            localIntent.putExtra("IsFirst",true);
            ActionItem localActionItem = new ActionItem();
            localActionItem.type = ActionHelper.TYPE_RECEIVER_ADD;
            localIntent.putExtra("ActionItem", localActionItem);
            WeShopOrderSubmitView.getActivity(this.orderView).startActivityForResult(localIntent, 60234);
            // This branch closes the loading dialog itself; the thread branch leaves that to
            // ReceiverAddressLoadTask.
            WeShopOrderSubmitView.getLoadingDialog(this.orderView).dismiss();
        }
    	else{
    		new Thread(new ReceiverAddressLoadTask(this)).start();    		
    	}
    }
}
