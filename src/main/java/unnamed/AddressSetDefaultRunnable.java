/*
 * Worker-thread half of the make-default flow. It sets the shown address's default flag and sends
 * the whole address with updateReceiver. It then either finishes the screen with result 10003 or
 * posts an error toast through the view's UI handler.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3769971.view.WeShopReceiverAddressDetailView;

final class AddressSetDefaultRunnable
	implements Runnable
{
	final AddressSetDefaultClickListener clickListener;

	AddressSetDefaultRunnable(AddressSetDefaultClickListener clickListener)
	{
		this.clickListener = clickListener;
	}

	public void run()
	{
		// Marks this address as default before sending the update. The local flag stays true even
		// if the request fails.
		WeShopReceiverAddressDetailView.getReceiverInfo(this.clickListener.detailView).isDefault = true;
		try
		{
			// The whole ReceiverInfo is sent, so any other edits held in it reach the server as
			// well.
			PageResult status = ApiClient.updateReceiver(WeShopReceiverAddressDetailView.getActivity(this.clickListener.detailView), WeShopReceiverAddressDetailView.getReceiverInfo(this.clickListener.detailView));
			if (!status.success)
			{
				WeShopReceiverAddressDetailView.getUiHandler(this.clickListener.detailView).post(new AddressSetDefaultErrorRunnable(this, status));
			}
			else
			{
				Intent intent = new Intent();
				// On success, this returns result 10003 with an empty intent and closes the
				// screen.
				WeShopReceiverAddressDetailView.getActivity(this.clickListener.detailView).setResult(10003, intent);
				// finish is called from this worker thread. The opener then sees result code 10003
				// in its onActivityResult.
				WeShopReceiverAddressDetailView.getActivity(this.clickListener.detailView).finish();
			}
			
			// The dialog is dismissed on every path, including exceptions.
			WeShopReceiverAddressDetailView.getLoadingDialog(this.clickListener.detailView).dismiss();
		}
		catch (Exception e)
		{
			WeShopReceiverAddressDetailView.getLoadingDialog(this.clickListener.detailView).dismiss();
			e.printStackTrace();
			WeShopReceiverAddressDetailView.getUiHandler(this.clickListener.detailView).post(new AddressSetDefaultErrorRunnable(this, null));
		}
	}
}
