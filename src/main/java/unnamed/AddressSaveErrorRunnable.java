package unnamed;

import cn.zhui.client3769971.R;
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
	 * Shows the status message of a failed update request on the UI thread, or the load error
	 * when no reply came.
	 */
	public void run()
	{
		WeShopReceiverAddressAddView.showMessage(this.task.clickListener.addressView, WeShopReceiverAddressAddView.getActivity(this.task.clickListener.addressView), status == null ? this.task.clickListener.addressView.getResources().getString(R.string.load_error) : status.message);
	}
}
