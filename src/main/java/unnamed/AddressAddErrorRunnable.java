/*
 * Runs on the UI thread after an address save fails. It reaches the add view through the save
 * task's click listener and shows the server's status message there.
 */
package unnamed;

import cn.zhui.client3769971.view.WeShopReceiverAddressAddView;

final class AddressAddErrorRunnable
	implements Runnable
{
	private AddressSaveRunnable task;
	private AddressSaveResponse response;

	AddressAddErrorRunnable(AddressSaveRunnable addressSaveRunnable, AddressSaveResponse addressSaveResponse)
	{
		this.task = addressSaveRunnable;
		this.response = addressSaveResponse;
	}

	/**
	 * Shows the status message from the add request's response. It is posted only when that
	 * request failed.
	 */
	public void run()
	{
		WeShopReceiverAddressAddView.showMessage(this.task.clickListener.addressView, WeShopReceiverAddressAddView.getActivity(this.task.clickListener.addressView), response.status.message);
	}
}
