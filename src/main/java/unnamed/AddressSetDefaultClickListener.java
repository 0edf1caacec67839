/*
 * Starts the make-default flow for the address on a detail view. The click shows the view's
 * loading dialog on the UI thread. AddressSetDefaultRunnable then sends the change on a worker
 * thread and dismisses the dialog.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.WeShopReceiverAddressDetailView;

public final class AddressSetDefaultClickListener
	implements View.OnClickListener
{
	final WeShopReceiverAddressDetailView detailView;

	public AddressSetDefaultClickListener(WeShopReceiverAddressDetailView weShopReceiverAddressDetailView)
	{
		this.detailView = weShopReceiverAddressDetailView;
	}

	/**
	 * Shows the loading dialog, then sends the default-address update on a worker thread.
	 */
	public void onClick(View view)
	{
		WeShopReceiverAddressDetailView.getLoadingDialog(this.detailView).show();
		new Thread(new AddressSetDefaultRunnable(this)).start();
	}
}
