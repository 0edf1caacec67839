/*
 * Opens the order section the user chose and records its type on the user info view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.WeShopUserInfoView;

/**
 * 订单类别点击事件
 */
public final class OrderTypeClickListener
        implements View.OnClickListener {

    /**
     * 用户信息视图
     */
    private WeShopUserInfoView userInfoView;

    /**
     * 类别
     */
    private int type;

    /**
     * 构建新对象
     */
    public OrderTypeClickListener(WeShopUserInfoView view, int type) {
    	this.userInfoView = view;
        this.type = type;
    }

    public final void onClick(View v) {
        ActionItem item = new ActionItem();
        item.type = type;
        // UserInfoActivityResultListener reads the stored type when the opened screen returns, to
        // decide whether to reload the page or refresh the user info.
        WeShopUserInfoView.setActionType(userInfoView, type);
        ActionHelper.startAction(WeShopUserInfoView.getActivity(userInfoView), item, null);
    }
}
