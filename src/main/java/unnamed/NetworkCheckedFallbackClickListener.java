/*
 * Checks network availability on each click and, when it is available, starts the action stored on
 * the detail's shop; otherwise the click is dropped without feedback.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.WeShopDetailPageView;

/**
 * Starts the shop action when the network is available
 *
 */
public final class NetworkCheckedFallbackClickListener implements View.OnClickListener {
    private WeShopDetailPageView view;
    
    public NetworkCheckedFallbackClickListener(WeShopDetailPageView view) {
        this.view = view;
    }
    
    @Override
    public final void onClick(View v) {
        if (DeviceUtil.isNetworkAvailable(WeShopDetailPageView.getActivity(view))) {
        	ActionHelper.startAction(WeShopDetailPageView.getActivity(view), WeShopDetailPageView.getDetail(view).shop.action, null);
        }
    }
}
