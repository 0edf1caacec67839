/*
 * Fetches the order counts for the user info page and hands a successful result to
 * OrderCountUpdateTask through the view's UI handler.
 */
package unnamed;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.WeShopUserInfoView;

/**
 * 获取各类订单数量
 */
public final class OrderCountTask implements Runnable {

    /**
     * WeShopUserInfoView
     */
    final WeShopUserInfoView userInfoView;

    /**
     * 构建新对象
     */
    public OrderCountTask(WeShopUserInfoView view) {
        userInfoView = view;
    }

    public final void run() {
    	try {
            BaseActivity baseActivity = WeShopUserInfoView.getActivity(userInfoView);
            // The URL is the base URL, then /weshop/order/wsordernumber, a dot,
            // UrlConfig.extension, a question mark and the common query parameters.
            String url  = UrlConfig.getBaseUrl(baseActivity, "") + "/weshop/order/wsordernumber" + "."
                    + UrlConfig.extension + "?" + UrlConfig.getCommonParams(baseActivity);
            // OrderCountResult parses the raw response. A network or parse error throws and is
            // caught below.
            OrderCountResult result = new OrderCountResult(HttpClient.request(baseActivity, url, 0, true, false));
            // Only success posts OrderCountUpdateTask, the code that hides the loading view. On
            // failure the status message is shown instead, and an exception shows the load error.
            if (result.status.success) {
            	 WeShopUserInfoView.getUiHandler(userInfoView).post(new OrderCountUpdateTask(this, result));
            } else {
                WeShopUserInfoView.showMessage(userInfoView, WeShopUserInfoView.getActivity(userInfoView), result.status.message);
            }
        } catch (Exception e) {
        	e.printStackTrace();
        	WeShopUserInfoView.showMessage(userInfoView, WeShopUserInfoView.getActivity(userInfoView), WeShopUserInfoView.getActivity(userInfoView).getString(R.string.load_error));
        } 
	}
}
