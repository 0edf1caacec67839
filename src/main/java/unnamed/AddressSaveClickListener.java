/*
 * Save handler for the add-address form. It validates the form fields in order and copies each
 * accepted value into the view's ReceiverInfo. It then builds the combined address text and the
 * default flag, shows the loading dialog and hands the upload to AddressSaveRunnable on a new
 * thread.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.WeShopReceiverAddressAddView;

/**
 * @保存
 */
public final class AddressSaveClickListener implements View.OnClickListener
{
	final WeShopReceiverAddressAddView addressView;

	public AddressSaveClickListener(WeShopReceiverAddressAddView weShopReceiverAddressAddView)
	{
		this.addressView = weShopReceiverAddressAddView;
	}

	public void onClick(View view)
	{

		// Checks run in order: region ids (0 means unset), address, name, mobile, post code. The
		// first failure shows its own toast and stops.
		if ((WeShopReceiverAddressAddView.getReceiverInfo(this.addressView).provinceId == 0) || (WeShopReceiverAddressAddView.getReceiverInfo(this.addressView).cityId == 0) || (WeShopReceiverAddressAddView.getReceiverInfo(this.addressView).districtId == 0))
		{
			// Zero region ids come from a selection that never happened or stopped early in
			// AddressCityResultListener.
			Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.addressView), R.string.address_need_region, Toast.LENGTH_SHORT).show();
			return;
		}

		if (WeShopReceiverAddressAddView.getAddressEdit(this.addressView).getText().length() == 0)
		{
			Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.addressView), R.string.address_need_street, Toast.LENGTH_SHORT).show();
			return;
		}

		// Each value is written only after its own check passes. If a later check fails, earlier
		// fields keep the new values, and the next tap rewrites them.
		WeShopReceiverAddressAddView.getReceiverInfo(this.addressView).address = WeShopReceiverAddressAddView.getAddressEdit(this.addressView).getText().toString();

		if (WeShopReceiverAddressAddView.getNameEdit(this.addressView).getText().length() == 0)
		{
			Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.addressView), R.string.address_need_name, Toast.LENGTH_SHORT).show();
			return;
		}

		WeShopReceiverAddressAddView.getReceiverInfo(this.addressView).receiverName = WeShopReceiverAddressAddView.getNameEdit(this.addressView).getText().toString();

		if (WeShopReceiverAddressAddView.getMobileEdit(this.addressView).getText().length() == 0)
		{
			Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.addressView), R.string.address_need_mobile, Toast.LENGTH_SHORT).show();
			return;
		}

		// Only emptiness is checked; the mobile text is stored as typed.
		WeShopReceiverAddressAddView.getReceiverInfo(this.addressView).mobileNumber = WeShopReceiverAddressAddView.getMobileEdit(this.addressView).getText().toString();

		if (WeShopReceiverAddressAddView.getPostCodeEdit(this.addressView).getText().length() == 0)
		{
			Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.addressView), R.string.address_need_postcode, Toast.LENGTH_SHORT).show();
			return;
		}

		WeShopReceiverAddressAddView.getReceiverInfo(this.addressView).postCode = WeShopReceiverAddressAddView.getPostCodeEdit(this.addressView).getText().toString();
		// Joins the three region labels and the street with single spaces. For example, labels
		// "A", "B", "C" and street "12 Road" give "A B C 12 Road".
		WeShopReceiverAddressAddView.getReceiverInfo(this.addressView).fullAddress = (WeShopReceiverAddressAddView.getProvinceView(this.addressView).getText() + " " + WeShopReceiverAddressAddView.getCityView(this.addressView).getText() + " " + WeShopReceiverAddressAddView.getDistrictView(this.addressView).getText() + " " + WeShopReceiverAddressAddView.getReceiverInfo(this.addressView).address);
		// Read at save time, so the flag reflects the control state when the button is pressed.
		WeShopReceiverAddressAddView.getReceiverInfo(this.addressView).isDefault = WeShopReceiverAddressAddView.isDefaultSelected(this.addressView);
		// The dialog is shown here on the UI thread. AddressSaveRunnable dismisses it on every
		// path, including exceptions.
		this.addressView.loadingDialog.show();
		new Thread(new AddressSaveRunnable(this)).start();
	}
}
