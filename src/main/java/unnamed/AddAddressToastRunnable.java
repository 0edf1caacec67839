/*
 * Final step of the empty-city-list path. On the UI thread it shows the address_no_region string,
 * reaching the view through the chain of post runnable, load task and click listener.
 */
package unnamed;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.WeShopReceiverAddressAddView;

final class AddAddressToastRunnable
	implements Runnable
{
	private AddAddressPostRunnable postRunnable;

	AddAddressToastRunnable(AddAddressPostRunnable addAddressPostRunnable)
	{
		this.postRunnable = addAddressPostRunnable;
	}

	public void run()
	{
		// The message text comes from resources rather than from the server reply.
		WeShopReceiverAddressAddView.showMessage(this.postRunnable.loadTask.addClickListener.addressAddView, WeShopReceiverAddressAddView.getActivity(this.postRunnable.loadTask.addClickListener.addressAddView), this.postRunnable.loadTask.addClickListener.addressAddView.getResources().getString(R.string.address_no_region));
	}
}
