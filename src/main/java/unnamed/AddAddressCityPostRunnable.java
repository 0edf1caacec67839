/*
 * Runs on the UI handler after the city-list request in AddAddressLoadRunnable fails or throws. It
 * shows the request's status message, or the load_error string when no reply arrived.
 */
package unnamed;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.WeShopReceiverAddressAddView;

final class AddAddressCityPostRunnable
	implements Runnable
{
	private AddAddressLoadRunnable loadTask;
	private CityListInfo cityInfo;

	AddAddressCityPostRunnable(AddAddressLoadRunnable addAddressLoadRunnable, CityListInfo cityListInfo)
	{
		this.loadTask = addAddressLoadRunnable;
		this.cityInfo = cityListInfo;
	}

	public void run()
	{
		// A null cityInfo means the request threw an exception, so there is no status to read.
		WeShopReceiverAddressAddView.showMessage(this.loadTask.addClickListener.addressAddView, WeShopReceiverAddressAddView.getActivity(this.loadTask.addClickListener.addressAddView), this.cityInfo == null ? this.loadTask.addClickListener.addressAddView.getResources().getString(R.string.load_error) : this.cityInfo.status.message);
	}
}
