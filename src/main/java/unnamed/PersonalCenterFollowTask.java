/*
 * Sends the follow request with the actionParam of the stored followData, off the UI thread. On
 * success it posts PersonalCenterFollowedTask to the view's handler, which updates the labels and
 * swaps followData.
 */
package unnamed;

import cn.zhui.client3769971.view.WeShopPersonalCenterView;

/**
 * Blocking profile fetch. The UI update is posted to the view's handler rather than done on this
 * thread.
 */
public final class PersonalCenterFollowTask implements Runnable {
    /**
     * Read by PersonalCenterFollowedTask through this task.
     */
    final WeShopPersonalCenterView view;

    public PersonalCenterFollowTask(WeShopPersonalCenterView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            CollectResult profile = ApiClient.follow(WeShopPersonalCenterView.getContext(view), WeShopPersonalCenterView.getFollowState(view).followData.actionParam);
            // A failed status posts nothing, and exceptions are only printed.
            if (profile.status.success) {
                WeShopPersonalCenterView.getHandler(view).post(new PersonalCenterFollowedTask(this, profile));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
