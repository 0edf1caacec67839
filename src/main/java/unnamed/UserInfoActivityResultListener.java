/*
 * Reacts when a screen opened from the user info page with request code 60234 returns.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3769971.view.WeShopUserInfoView;

/**
 * 处理用户信息页打开的页面的返回结果
 */
public final class UserInfoActivityResultListener
        implements ActivityResultListener {
    /**
     * 所属的用户信息视图
     */
    final WeShopUserInfoView userInfoView;

    /**
     * 构建新对象
     */
    public UserInfoActivityResultListener(WeShopUserInfoView view) {
        userInfoView = view;
    }

    /**
     * 根据返回结果关闭页面或刷新信息
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 60234) {
            // Result 10099 closes the page only when the returned intent carries isFromUserInfo
            // set to true; a null intent is skipped.
            if ((resultCode == 10099) && (data != null) && (data.getBooleanExtra("isFromUserInfo", false))) {
                WeShopUserInfoView.getActivity(userInfoView).finish();
            }
            // The type was stored by OrderTypeClickListener. These checks still run after the
            // finish above: TYPE_MY_ORDERS reloads the page, and TYPE_HOMEPAGE fetches the user
            // info again on a new thread.
            if (WeShopUserInfoView.getActionType(userInfoView) == ActionHelper.TYPE_MY_ORDERS) {
                WeShopUserInfoView.reload(userInfoView);
            }
            // 重新获取用户信息
            if (WeShopUserInfoView.getActionType(userInfoView) == ActionHelper.TYPE_HOMEPAGE) {
                new Thread(new UserInfoFetchTask(this)).start();
            }
        }
    }
}
