/*
 * Dialog button listener that keeps no state. The constructor discards its view argument and
 * onClick does nothing.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3769971.view.WeShopReceiverAddressAddView;

public final class AddAddressDialogClickListener
	implements DialogInterface.OnClickListener
{
	public AddAddressDialogClickListener(WeShopReceiverAddressAddView weShopReceiverAddressAddView)
	{
	}

	public void onClick(DialogInterface dialogInterface, int which)
	{
	}
}
