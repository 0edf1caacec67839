package unnamed;

import cn.zhui.client3769971.view.WeShopReceiverAddressAddView;

final class AddressSaveErrorRunnable
	implements Runnable
{
	private AddressSaveRunnable task;
	private PageResult status;

	AddressSaveErrorRunnable(AddressSaveRunnable addressSaveRunnable, PageResult statusResponse)
	{
		this.task = addressSaveRunnable;
		this.status = statusResponse;
	}

	/**
	 * Shows the status message of a failed update request on the UI thread.
	 */
	public void run()
	{
		WeShopReceiverAddressAddView.showMessage(this.task.clickListener.addressView, WeShopReceiverAddressAddView.getActivity(this.task.clickListener.addressView), status.message);
	}
}
