package unnamed;

import org.json.JSONObject;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.view.WeShopDetailPageView;

/**
 * Adds the goods to the cart on a worker thread, with toasts posted through the UI handler. Sku id
 * -1 is sent when no sku is chosen.
 */
final class AddToCartRunnable implements Runnable {

	final ExpandClickListener listener;

	AddToCartRunnable(ExpandClickListener expandclicklistener) {
		super();
		listener = expandclicklistener;
	}

	public final void run() {
		try {
			String s = "";
			BaseActivity baseactivity = WeShopDetailPageView.getActivity(listener.view);
			long l = WeShopDetailPageView.getGoodsId(listener.view);
			long l1 = WeShopDetailPageView.getSkuId(listener.view);
			int i = WeShopDetailPageView.getQuantityView(listener.view).getValue();
			// For example, goods 5, no sku and quantity 2 give "?ItemID=5&SkuId=-1&Num=2" followed
			// by the common params.
			String s1 = (new StringBuilder()).append(UrlConfig.getBaseUrl(baseactivity, s)).append("/weshop/order/WsShopCartAdd.").append(UrlConfig.extension).append("?ItemID=").append(l).append("&SkuId=").append(l1).append("&Num=").append(i).append(UrlConfig.getCommonParams(baseactivity)).toString();
			JSONObject s2 = HttpClient.request(baseactivity, s1, 0, true, false);
			CartAddResult CartAddResult = new CartAddResult(s2);
			// A success with a count of 0 or less shows nothing.
			if(CartAddResult.status.success) {
				if(CartAddResult.count > 0)
					WeShopDetailPageView.getUiHandler(listener.view).post(new AddToCartSuccessRunnable(this, CartAddResult));
			} else {
				WeShopDetailPageView.getUiHandler(listener.view).post(new AddToCartFailedRunnable(this, CartAddResult));
			}
			// The dialog is dismissed after success and failure here, and again in the catch for
			// exceptions.
			WeShopDetailPageView.getProgressDialog(listener.view).dismiss();
		} catch(Exception e) {
			e.printStackTrace();
			WeShopDetailPageView.getProgressDialog(listener.view).dismiss();
			WeShopDetailPageView.getUiHandler(listener.view).post(new AddToCartErrorRunnable(this, e));
		}
	}

}
