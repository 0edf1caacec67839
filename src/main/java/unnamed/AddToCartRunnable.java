/*
 * Adds the chosen goods and SKU to the cart on the background thread that ExpandClickListener
 * starts. It reads the item id, SKU id and quantity from the detail page and sends one HTTP
 * request. It then posts one runnable to the page's UI handler: success, server failure or
 * exception. The progress dialog that the listener showed is dismissed on both the normal path and
 * the exception path.
 */
package unnamed;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.view.WeShopDetailPageView;

final class AddToCartRunnable implements Runnable {

	final ExpandClickListener listener;

	AddToCartRunnable(ExpandClickListener expandclicklistener) {
		super();
		listener = expandclicklistener;
	}

	public final void run() {
		try {
			BaseActivity baseactivity = WeShopDetailPageView.getActivity(listener.view);
			long goodsId = WeShopDetailPageView.getGoodsId(listener.view);
			long skuId = WeShopDetailPageView.getSkuId(listener.view);
			int quantity = WeShopDetailPageView.getQuantityView(listener.view).getValue();
			String url = (new StringBuilder()).append(UrlConfig.getBaseUrl(baseactivity, "")).append("/weshop/order/WsShopCartAdd.").append(UrlConfig.extension).append("?ItemID=").append(goodsId).append("&SkuId=").append(skuId).append("&Num=").append(quantity).append(UrlConfig.getCommonParams(baseactivity)).toString();
			CartAddResult result = new CartAddResult(HttpClient.request(baseactivity, url, 0, true, false));
			if(result.status.success) {
				// A successful response with a count of zero or less posts nothing, so the user
				// sees only the dialog close.
				if(result.count > 0)
					WeShopDetailPageView.getUiHandler(listener.view).post(new AddToCartSuccessRunnable(this, result));
			} else {
				WeShopDetailPageView.getUiHandler(listener.view).post(new AddToCartFailedRunnable(this, result));
			}
			WeShopDetailPageView.getProgressDialog(listener.view).dismiss();
		} catch(Exception e) {
			e.printStackTrace();
			WeShopDetailPageView.getProgressDialog(listener.view).dismiss();
			WeShopDetailPageView.getUiHandler(listener.view).post(new AddToCartErrorRunnable(this, e));
		}
	}

}
