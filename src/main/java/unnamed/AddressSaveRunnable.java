/*
 * Worker-thread upload for the add-address form. New receivers are sent as a query URL; existing
 * ones go through ApiClient.updateReceiver. On success the activity returns the ReceiverInfo with
 * result code 10003 for an add or 10001 for an update, then finishes. On failure, runnables posted
 * to the UI handler show the error.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.view.WeShopReceiverAddressAddView;

import java.net.URLEncoder;

/**
 * @保存运行
 */
final class AddressSaveRunnable
	implements Runnable
{
	final AddressSaveClickListener clickListener;

	AddressSaveRunnable(AddressSaveClickListener addressSaveClickListener)
	{
		this.clickListener = addressSaveClickListener;
	}

	public void run()
	{
		try
		{
			// isModify selects between creating a receiver and updating the one being edited.
			if (!WeShopReceiverAddressAddView.isModify(this.clickListener.addressView))
			{
				BaseActivity activity = WeShopReceiverAddressAddView.getActivity(this.clickListener.addressView);
				ReceiverInfo receiverInfo = WeShopReceiverAddressAddView.getReceiverInfo(this.clickListener.addressView);
				// postCode, address, receiverName and mobileNumber pass through URLEncoder.encode.
				// The ids, areaCode, phoneNumber, phoneExt and IsDefault are appended in their
				// plain string form.
				String url = UrlConfig.getBaseUrl(activity, "") + "/weshop/user/WsReceiverAdd." + UrlConfig.extension 
						+ "?Province=" + receiverInfo.provinceId
	                    + "&City=" + receiverInfo.cityId 
	                    + "&District=" + receiverInfo.districtId 
	                    + "&postCode=" + URLEncoder.encode(receiverInfo.postCode)
	                    + "&address=" + URLEncoder.encode(receiverInfo.address)
	                    + "&receiverName=" + URLEncoder.encode(receiverInfo.receiverName)
	                    + "&mobileNumber=" + URLEncoder.encode(receiverInfo.mobileNumber) 
	                    + "&areaCode=" + receiverInfo.areaCode
	                    + "&phoneNumber=" + receiverInfo.phoneNumber 
	                    + "&phoneExt=" + receiverInfo.phoneExt 
	                    + "&IsDefault=" + receiverInfo.isDefault 
	                    + UrlConfig.getCommonParams(activity);
				// The last three arguments (0, true, false) match the call in
				// AroundShopDetailTask.
				AddressSaveResponse response = new AddressSaveResponse(HttpClient.request(activity, url, 0, true, false));
								
				if (response.status.success)
				{	
					Intent intent = new Intent();
					// The new id from the server is stored before the ReceiverInfo goes into the
					// result intent, so the caller gets the saved record.
					WeShopReceiverAddressAddView.getReceiverInfo(this.clickListener.addressView).id = response.receiverId;
					intent.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.getReceiverInfo(this.clickListener.addressView));
					// Result code 10003 marks an added receiver; the update branch uses 10001.
					WeShopReceiverAddressAddView.getActivity(this.clickListener.addressView).setResult(10003, intent);
					WeShopReceiverAddressAddView.getActivity(this.clickListener.addressView).finish();
				}
				else
				{
					WeShopReceiverAddressAddView.getUiHandler(this.clickListener.addressView).post(new AddressAddErrorRunnable(this, response));
				}
			}
			else
			{
				BaseActivity activity = WeShopReceiverAddressAddView.getActivity(this.clickListener.addressView);
				// The update sends the same ReceiverInfo that AddressSaveClickListener filled.
				PageResult status = ApiClient.updateReceiver(activity, WeShopReceiverAddressAddView.getReceiverInfo(this.clickListener.addressView));
				if (status.success)
				{
					Intent intent = new Intent();
					intent.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.getReceiverInfo(this.clickListener.addressView));
					WeShopReceiverAddressAddView.getActivity(this.clickListener.addressView).setResult(10001, intent);
					WeShopReceiverAddressAddView.getActivity(this.clickListener.addressView).finish();
				}
				else
				{
					WeShopReceiverAddressAddView.getUiHandler(this.clickListener.addressView).post(new AddressSaveErrorRunnable(this, status));
				}
			}

			// Runs after finish() or after the error post, so the dialog never stays open on a
			// handled reply.
			this.clickListener.addressView.loadingDialog.dismiss();
		}
		catch (Exception e)
		{
			// 发生了异常，取消dialog
			this.clickListener.addressView.loadingDialog.dismiss();
			e.printStackTrace();
			// With a null status, AddressSaveErrorRunnable shows load_error instead of a server
			// message.
			WeShopReceiverAddressAddView.getUiHandler(this.clickListener.addressView).post(new AddressSaveErrorRunnable(this, null));
		}
	}
}
