/*
 * Sends the request with the actionParam stored in followData, which after a follow holds the
 * cancel action. On success it posts PersonalCenterUnfollowedTask to the view's handler. A refused
 * status posts nothing, and exceptions are only printed.
 */
package unnamed;

import cn.zhui.client3769971.view.WeShopPersonalCenterView;

/** Unfollows the homepage's user; the view then shows the user as not followed. */
public final class PersonalCenterUnfollowTask implements Runnable {
    final WeShopPersonalCenterView view;

    public PersonalCenterUnfollowTask(WeShopPersonalCenterView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            CollectResult result = ApiClient.follow(WeShopPersonalCenterView.getContext(view), WeShopPersonalCenterView.getFollowState(view).followData.actionParam);
            if (result.status.success) {
                WeShopPersonalCenterView.getHandler(view).post(new PersonalCenterUnfollowedTask(this, result));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
