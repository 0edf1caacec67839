/*
 * Posted by AddAddressLoadRunnable when no city list exists. It re-posts AddAddressToastRunnable
 * to the same UI handler, so the message appears one message-loop turn later.
 */
package unnamed;

import cn.zhui.client3769971.view.WeShopReceiverAddressAddView;

final class AddAddressPostRunnable
	implements Runnable
{
	final AddAddressLoadRunnable loadTask;

	AddAddressPostRunnable(AddAddressLoadRunnable addrLoadRunnable)
	{
		this.loadTask = addrLoadRunnable;
	}

	public void run()
	{
		WeShopReceiverAddressAddView.getUiHandler(this.loadTask.addClickListener.addressAddView).post(new AddAddressToastRunnable(this));
	}
}
