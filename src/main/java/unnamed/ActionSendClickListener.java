/*
 * Publish button handler: on tap it passes the first action of the list result and the view's own
 * action parameter to the view's publish routine.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.ActionView;

public final class ActionSendClickListener implements View.OnClickListener {
    private ActionView actionView;
    private ActionResult listData;

    public ActionSendClickListener(ActionView actionView, ActionResult listData) {
        this.actionView = actionView;
        this.listData = listData;
    }

    @Override
    public final void onClick(View v) { // 事件发表
        // Only index 0 is read, so the list result must hold at least one action or get throws
        // IndexOutOfBoundsException.
        ActionView.publish(actionView, ActionView.getActivity(actionView),
                (ActionItem) listData.actions.get(0), ActionView.getActionItem(actionView).actionParam);
    }
}
