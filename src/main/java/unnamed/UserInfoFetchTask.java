/*
 * Fetches the user info on a worker thread and, on success, posts UserInfoUpdateTask to the view's
 * UI handler.
 */
package unnamed;

import cn.zhui.client3769971.view.WeShopUserInfoView;

/**
 * 更新获取的用户其它信息
 */
final class UserInfoFetchTask
        implements Runnable {
    /**
     * UserInfoActivityResultListener
     */
    final UserInfoActivityResultListener listener;

    /**
     * 构建新对象
     */
    UserInfoFetchTask(UserInfoActivityResultListener listener) {
        this.listener = listener;
    }

    /**
     * 更新获取的用户其它信息
     */
    public final void run() {
    	try {
            UserInfoResult result = ApiClient.getUserInfo(WeShopUserInfoView.getActivity(listener.userInfoView));
            // A failed status or an exception leaves the page as it was, with no message shown.
            if (result.status.success) {
                WeShopUserInfoView.getUiHandler(listener.userInfoView).post(new UserInfoUpdateTask(this, result));
            }
        } catch (Exception e) {
        	e.printStackTrace();
        } 
	}
}
