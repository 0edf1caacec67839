/*
 * Background task started by AddAddressClickListener. It requests the city list and, when one
 * exists, opens the city-selection screen for a result; AddressCityResultListener reads that
 * result. Failures and empty lists are reported through runnables posted to the view's UI handler.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.view.WeShopReceiverAddressAddView;

/**
 * @加载城市初始化数据
 */
final class AddAddressLoadRunnable
	implements Runnable
{
	final AddAddressClickListener addClickListener;

	AddAddressLoadRunnable(AddAddressClickListener addAddressClickListener)
	{
		this.addClickListener = addAddressClickListener;
	}

	public void run()
	{
		try
		{
			// Runs on a worker thread, so any UI change below goes through the UI handler. The
			// exception is startActivityForResult.
			CityListInfo cityInfo = ApiClient.loadCityList(WeShopReceiverAddressAddView.getActivity(this.addClickListener.addressAddView), 1);
			if (cityInfo.status.success)
			{
				// The request succeeded, but hasCityList can still be false when there are no
				// regions to pick.
				if (cityInfo.hasCityList)
				{
					Intent intent = new Intent(WeShopReceiverAddressAddView.getActivity(this.addClickListener.addressAddView), BaseActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("cityListInfo", cityInfo);
					// Level 0 starts selection at the top of the region hierarchy.
					bundle.putInt("level", 0);
					intent.putExtras(bundle);
					ActionItem actionItem = new ActionItem();
					actionItem.type = ActionHelper.TYPE_SELECT_CITY;
					intent.putExtra("ActionItem", actionItem);
					// Request code 60234 is the value AddressCityResultListener checks before it
					// reads the chosen regions.
					WeShopReceiverAddressAddView.getActivity(this.addClickListener.addressAddView).startActivityForResult(intent, 60234);
				}
				else
				{
					// AddAddressPostRunnable leads to the address_no_region message.
					WeShopReceiverAddressAddView.getUiHandler(this.addClickListener.addressAddView).post(new AddAddressPostRunnable(this));
				}
			}
			else
			{
				WeShopReceiverAddressAddView.getUiHandler(this.addClickListener.addressAddView).post(new AddAddressCityPostRunnable(this, cityInfo));
			}

			// Reached after each of the three branches, so the dialog closes whether or not a
			// screen was opened.
			this.addClickListener.addressAddView.loadingDialog.dismiss();
		}
		catch (Exception e)
		{
			// 发生了异常，取消dialog
			this.addClickListener.addressAddView.loadingDialog.dismiss();
			e.printStackTrace();
			// Passing null makes AddAddressCityPostRunnable fall back to the load_error string.
			WeShopReceiverAddressAddView.getUiHandler(this.addClickListener.addressAddView).post(new AddAddressCityPostRunnable(this, null));
		}
	}
}
