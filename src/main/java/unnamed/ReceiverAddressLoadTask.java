/*
 * Runs on a worker thread to fetch the user's receiver addresses and open BaseActivity on the
 * receiver list for request code 60234, passing the list as ReceiverInfo. The loading dialog shown
 * by ReceiverAddressClickListener is dismissed whether the fetch succeeds or throws.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.view.WeShopOrderSubmitView;

final class ReceiverAddressLoadTask implements Runnable {

	private ReceiverAddressClickListener owner;

	ReceiverAddressLoadTask(ReceiverAddressClickListener paramReceiverAddressClickListener) {
		this.owner = paramReceiverAddressClickListener;
	}

	public final void run() {
		try{
			AddressList localAddressList = ApiClient.getReceivers(WeShopOrderSubmitView.getActivity(this.owner.orderView));
            Intent localIntent = new Intent(WeShopOrderSubmitView.getActivity(this.owner.orderView), BaseActivity.class);
            ActionItem localActionItem = new ActionItem();
            localActionItem.type = ActionHelper.TYPE_RECEIVER_LIST;
            localIntent.putExtra("ReceiverInfo", localAddressList);
            localIntent.putExtra("ActionItem", localActionItem);
            WeShopOrderSubmitView.getActivity(this.owner.orderView).startActivityForResult(localIntent, 60234);
            WeShopOrderSubmitView.getLoadingDialog(this.owner.orderView).dismiss();
		} catch (Exception e) {
			// On failure nothing opens and no message is shown; only the stack trace is logged.
			e.printStackTrace();
			WeShopOrderSubmitView.getLoadingDialog(this.owner.orderView).dismiss();
		}

	}
	
}
