/*
 * Handles the tap that opens region selection. It shows the view's loading dialog, then fetches
 * the city list off the UI thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.WeShopReceiverAddressAddView;

public final class AddAddressClickListener
	implements View.OnClickListener
{
	final WeShopReceiverAddressAddView addressAddView;

	public AddAddressClickListener(WeShopReceiverAddressAddView weShopReceiverAddressAddView)
	{
		this.addressAddView = weShopReceiverAddressAddView;
	}

	public void onClick(View view)
	{
		this.addressAddView.loadingDialog.show();
		// AddAddressLoadRunnable dismisses the dialog on every path.
		new Thread(new AddAddressLoadRunnable(this)).start();
	}
}
