/*
 * Fetches an action's result for an ActionView and then shows it or reports why not. It reads the
 * zid, action id, source id and parameter from the view's ActionItem and passes them to
 * ApiClient.fetchAction. The response is stored on the view before anything else reads it. A
 * refused status is handed to ActionRefusedRunnable and a thrown exception to ActionErrorDialog,
 * both through the view's handler.
 */
package unnamed;

import cn.zhui.client3769971.view.ActionView;

public final class ActionTask implements Runnable {

    final ActionView view;

    public ActionTask(ActionView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            ActionResult response = ApiClient.fetchAction(
                    ActionView.getActivity(this.view),
                    ActionView.getActionItem(this.view).zid,
                    ActionView.getActionItem(this.view).actionId,
                    ActionView.getActionItem(this.view).sourceId,
                    ActionView.getActionItem(this.view).actionParam,
                    ActionView.getActionItem(this.view),
                    false);
            ActionView.setResult(this.view, response);
            // Dismissed before the status check so the progress dialog closes on both the success
            // and the refused path.
            ActionView.getProgressDialog(this.view).dismiss();
            // A response whose status is not successful is not shown; its PageResult goes to
            // ActionRefusedRunnable and the view is not marked loaded.
            if (!ActionView.getResult(this.view).status.success) {
                final PageResult pageResult = ActionView.getResult(this.view).status;
                this.view.handler.post(new ActionRefusedRunnable(this, pageResult));
                return;
            }
            ActionView.showContent(this.view);
            ActionView.setLoaded(this.view, true);
        } catch (Exception e) {
            // Any failure, including one from fetchAction or showContent, closes the progress
            // dialog and posts the retry/exit dialog.
            ActionView.getProgressDialog(this.view).dismiss();
            this.view.handler.post(new ActionErrorDialog(this, e));
        }
    }
}
