/*
 * Copies a loaded shop's fields into the shop detail screen when run, and does nothing while no
 * shop is set. Empty strings mark absent fields. Each string field is compared with equals, so
 * each is expected to be non-null. Some absent fields get fallback text, while others keep the
 * widget's previous text.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.WeShopAroundDetailView;

public final class ShopDetailUpdater implements Runnable
{
	private WeShopAroundDetailView view;

	public ShopDetailUpdater(final WeShopAroundDetailView weshopAroundDetailView)
	{
		view = weshopAroundDetailView;
	}
	
	@Override
	public final void run()
	{
		if (WeShopAroundDetailView.getShop(view) != null)
		{
			if (!WeShopAroundDetailView.getShop(view).name.equals(""))
			{
				WeShopAroundDetailView.getNameText(view).setText(WeShopAroundDetailView.getShop(view).name);
				WeShopAroundDetailView.getActivity(view).setHeaderTitle(WeShopAroundDetailView.getShop(view).name);
			} else
			{
				// With no name, the name text is left unchanged and the activity title comes from
				// a string resource instead of the header title.
				WeShopAroundDetailView.getActivity(view).setTitle(R.string.weshopslocationpageheader);
			}
			
			// The logo is requested at 70 by 70 into the logo ImageView.
			if (!WeShopAroundDetailView.getShop(view).imageUrl.equals(""))
				WeShopAroundDetailView.getActivity(view).imageLoader.loadImage(
						WeShopAroundDetailView.getActivity(view),
						WeShopAroundDetailView.getShop(view).imageUrl,
						WeShopAroundDetailView.getLogoImage(view),
						70, 70, "", 0);
			
			if (!WeShopAroundDetailView.getShop(view).openHours.equals(""))
			{
				// Hours get a fixed label prefix; when they are empty, the same label is followed
				// by a fixed placeholder.
				WeShopAroundDetailView.getHoursText(view).setText("营业时间: "
						+ WeShopAroundDetailView.getShop(view).openHours);
			} else
			{
				WeShopAroundDetailView.getHoursText(view).setText("营业时间: 暂无");
			}
			
			// Summary, address and notice are set only when present, so an empty value keeps
			// whatever text the widget already had.
			if (!WeShopAroundDetailView.getShop(view).summary.equals(""))
			{
				WeShopAroundDetailView.getSummaryText(view).setText(WeShopAroundDetailView.getShop(view).summary);
			}
			
			if (!WeShopAroundDetailView.getShop(view).address.equals(""))
			{
				WeShopAroundDetailView.getAddressText(view).setText(WeShopAroundDetailView.getShop(view).address);
			}
			
			if (!WeShopAroundDetailView.getShop(view).phone.equals(""))
			{
				WeShopAroundDetailView.getPhoneText(view).setText(WeShopAroundDetailView.getShop(view).phone);
			} else WeShopAroundDetailView.getPhoneText(view).setText(R.string.nolistingphone);
			
			if (!WeShopAroundDetailView.getShop(view).pageUrl.equals(""))
				WeShopAroundDetailView.getWebView(view).loadUrl(WeShopAroundDetailView.getShop(view).pageUrl);
			
			if (!WeShopAroundDetailView.getShop(view).notice.equals(""))
				WeShopAroundDetailView.getNoticeText(view).setText(WeShopAroundDetailView.getShop(view).notice);
			
			// Discount type 1 shows the badge with a fixed character on the bannerflash color; any
			// other type hides it with INVISIBLE, which keeps its space in the layout.
			switch (WeShopAroundDetailView.getShop(view).discountType)
			{
				case 1:
				{
					WeShopAroundDetailView.getDiscountBadge(view).setText("折");
					WeShopAroundDetailView.getDiscountBadge(view).setBackgroundColor(view.getResources().getColor(R.color.bannerflash));
					break;
				}
				
				default:
				{
					WeShopAroundDetailView.getDiscountBadge(view).setVisibility(View.INVISIBLE);
					break;
				}
			}
		}
	}
}
