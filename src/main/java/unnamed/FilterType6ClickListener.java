/*
 * Opens the orders list with the filter FilterType=6 when its view is tapped. It builds an action
 * item, marks the user-info view with the action type, and passes the item to FilterRequestTask
 * with that view's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.WeShopUserInfoView;

/**
 * filter点击事件
 */
public final class FilterType6ClickListener
        implements View.OnClickListener {
    
    /**
     * This view supplies the activity that runs the request, and it has its action type set on
     * every tap.
     */
    private WeShopUserInfoView userInfoView;

    public FilterType6ClickListener(WeShopUserInfoView view) {
        userInfoView = view;
    }

    public final void onClick(View v) {
        ActionItem item = new ActionItem();
        item.type = ActionHelper.TYPE_MY_ORDERS;
        // The type is recorded on the view before the request, so UserInfoActivityResultListener
        // sees 232 on return and reloads the page.
        WeShopUserInfoView.setActionType(userInfoView, ActionHelper.TYPE_MY_ORDERS);
        item.actionParam = "FilterType=6";
        new FilterRequestTask(WeShopUserInfoView.getActivity(userInfoView), item, 1, null, null, null).execute();
    }
}
