/*
 * Receives the result of the city-selection screen opened by AddAddressLoadRunnable. It copies the
 * chosen regions into the add-address view's labels and receiver ids. The list is ordered
 * province, city, district, and only as many levels as are present get filled.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3769971.view.WeShopReceiverAddressAddView;

/**
 * @添加地址-归属地返回结果
 */
public final class AddressCityResultListener implements ActivityResultListener
{
	private WeShopReceiverAddressAddView addressView;

	public AddressCityResultListener(WeShopReceiverAddressAddView weShopReceiverAddressAddView)
	{
		this.addressView = weShopReceiverAddressAddView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only request 60234 with result code 10000 counts as a finished selection. Any other
		// result leaves the view untouched.
		if ((requestCode != 60234) || (resultCode != 10000))
			return;

		// The list is stored on the view before it is checked, so a null or empty result still
		// replaces any earlier list.
		WeShopReceiverAddressAddView.setCityList(this.addressView, data.getParcelableArrayListExtra("preCity"));
		if ((WeShopReceiverAddressAddView.getCityList(this.addressView) == null) || (WeShopReceiverAddressAddView.getCityList(this.addressView).size() <= 0))
			return;

		// Index 0 supplies the province label and provinceId.
		WeShopReceiverAddressAddView.getProvinceView(this.addressView).setText(((AreaInfo)WeShopReceiverAddressAddView.getCityList(this.addressView).get(0)).name);
		WeShopReceiverAddressAddView.getReceiverInfo(this.addressView).provinceId = ((AreaInfo)WeShopReceiverAddressAddView.getCityList(this.addressView).get(0)).id;

		// For example, a two-element list sets the province and city and returns here, leaving
		// districtId as it was. AddressSaveClickListener rejects a districtId of 0.
		if (WeShopReceiverAddressAddView.getCityList(this.addressView).size() <= 1)
			return;

		WeShopReceiverAddressAddView.getCityView(this.addressView).setText(((AreaInfo)WeShopReceiverAddressAddView.getCityList(this.addressView).get(1)).name);
		WeShopReceiverAddressAddView.getReceiverInfo(this.addressView).cityId = ((AreaInfo)WeShopReceiverAddressAddView.getCityList(this.addressView).get(1)).id;

		if (WeShopReceiverAddressAddView.getCityList(this.addressView).size() <= 2)
			return;

		WeShopReceiverAddressAddView.getDistrictView(this.addressView).setText(((AreaInfo)WeShopReceiverAddressAddView.getCityList(this.addressView).get(2)).name);
		WeShopReceiverAddressAddView.getReceiverInfo(this.addressView).districtId = ((AreaInfo)WeShopReceiverAddressAddView.getCityList(this.addressView).get(2)).id;
	}
}
