/*
 * Stores freshly fetched user info on the view and shows or hides its section.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.WeShopUserInfoView;

/**
 * 更新页面显示的用户信息
 */
final class UserInfoUpdateTask
        implements Runnable {
    /**
     * UserInfoFetchTask
     */
    private UserInfoFetchTask task;

    /**
     * UserInfoResult
     */
    private UserInfoResult info;

    /**
     * 构建新对象
     */
    UserInfoUpdateTask(UserInfoFetchTask task, UserInfoResult info) {
        this.task = task;
        this.info = info;
    }

    /**
     * 更新页面显示的用户信息
     */
    public final void run() {
        // The new value is stored even when it is null, replacing the previous one.
        WeShopUserInfoView.setUserInfo(task.listener.userInfoView, info.userInfo);
        // The layout is hidden when there is no user info or no section. Otherwise it is shown,
        // and showSection renders the section with its data.
        if ((WeShopUserInfoView.getUserInfo(task.listener.userInfoView) == null)
        		|| (WeShopUserInfoView.getUserInfo(task.listener.userInfoView).section == null)) {
            WeShopUserInfoView.getUserInfoLayout(task.listener.userInfoView).setVisibility(View.GONE);
        } else {
        	WeShopUserInfoView.getUserInfoLayout(task.listener.userInfoView).setVisibility(View.VISIBLE);
            task.listener.userInfoView.showSection(WeShopUserInfoView.getUserInfo(task.listener.userInfoView).section,
            		WeShopUserInfoView.getUserInfo(task.listener.userInfoView).section.data);
        }
    }
}
