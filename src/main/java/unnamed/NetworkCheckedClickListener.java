/*
 * Starts the shop's own action from the detail page's activity, but only when the device reports a
 * network connection; with no network, the click does nothing and shows nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.WeShopDetailPageView;

/**
 * Triggered when user clicks something; first checks for network connectivity
 *
 */
public final class NetworkCheckedClickListener implements View.OnClickListener {
    private WeShopDetailPageView view;
    
    public NetworkCheckedClickListener(WeShopDetailPageView view) {
        this.view = view;
    }
    
    @Override
    public final void onClick(View v) {
        if (DeviceUtil.isNetworkAvailable(WeShopDetailPageView.getActivity(view))) {
            ActionHelper.startAction(WeShopDetailPageView.getActivity(view), WeShopDetailPageView.getDetail(view).shop.action, null);
        }
    }
}
