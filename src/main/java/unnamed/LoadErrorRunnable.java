/*
 * Built with the loading task and the failure it hit. run() reads the task's detail view and
 * builds a dialog with the app icon and name, whose message is the exception's message. Both
 * buttons look up the activity through WeiboDetailPageView.getActivity when they are tapped, not
 * when the dialog is built.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.WeiboDetailPageView;

/** Shows why the post detail could not load, with Retry (loads again) and OK (closes the screen). */
final class LoadErrorRunnable implements Runnable {
    private final HtmlLoadingRunnable task;
    private final Exception error;

    LoadErrorRunnable(HtmlLoadingRunnable task, Exception error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public final void run() {
        // Held in a final local so both anonymous listeners can still use it after run returns.
        final WeiboDetailPageView view = task.detailView;
        new AlertDialog.Builder(WeiboDetailPageView.getActivity(view)).setIcon(R.drawable.icon).setTitle(R.string.appname)
                .setMessage(error.getMessage())
                .setPositiveButton(R.string.retry, new android.content.DialogInterface.OnClickListener() {
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        // Retry reloads the same detail view with its current activity, and the
                        // screen stays open.
                        WeiboDetailPageView.reload(view, WeiboDetailPageView.getActivity(view));
                    }
                })
                .setNegativeButton(R.string.ok, new android.content.DialogInterface.OnClickListener() {
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        // OK ends the whole screen, not just the dialog.
                        WeiboDetailPageView.getActivity(view).finish();
                    }
                }).show();
    }
}
