/*
 * Routes a choice from an options dialog: indices below the page's action count start that action,
 * the index just past them reloads the page on a background thread unless retry is disabled, and
 * the last option closes the activity.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3769971.view.ActionView;

public final class ActionDialogClickListener implements DialogInterface.OnClickListener {
    private ActionView actionView;
    private PageResult pageData;
    private CharSequence[] options;

    public ActionDialogClickListener(ActionView actionView, PageResult pageData, CharSequence[] options) {
        this.actionView = actionView;
        this.pageData = pageData;
        this.options = options;
    }

    @Override
    public final void onClick(DialogInterface dialog, int item) {
        // Option order is taken as page actions first, then a retry entry, with the final entry
        // closing; e.g. with 2 actions, index 2 retries and index options.length - 1 finishes.
        if (item < pageData.actions.size()) {
            ActionHelper.startAction(ActionView.getActivity(actionView),
                    (ActionItem) pageData.actions.get(item), null);
        } else if (item == pageData.actions.size() && !pageData.noRetry) {
            // The progress dialog is shown on the calling thread before the reload work starts on
            // its own thread.
            ActionView.getProgressDialog(actionView).show();
            new Thread(ActionView.getReloadRunnable(actionView)).start();
        } else if (item == options.length - 1) {
            ActionView.getActivity(actionView).finish();
        }
    }
}
