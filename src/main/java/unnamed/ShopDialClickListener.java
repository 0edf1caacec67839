/*
 * Opens the dialer with the shop's phone number when clicked, and does nothing for an empty
 * number. ACTION_DIAL only fills in the number, so the user still places the call.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

import cn.zhui.client3769971.view.WeShopAroundDetailView;

public final class ShopDialClickListener implements OnClickListener
{
	private WeShopAroundDetailView shopView;
	private ShopInfo shop;
	
	public ShopDialClickListener(final WeShopAroundDetailView view, final ShopInfo shopInfo)
	{
		shopView = view;
		shop = shopInfo;
	}
	
	@Override
	public final void onClick(final View v)
	{
		if (!shop.phone.equals(""))
		{
			// Dial the phone when click on "Phone"
			final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + shop.phone));
			// NEW_TASK starts the dialer as its own task.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			WeShopAroundDetailView.getActivity(shopView).startActivity(intent);
		}
	}
}
