/*
 * Runs on the evaluation view's handler after ApiClient.submitComment returns a failed status,
 * showing that status's message through showMessage on the view's activity; the order-finish path
 * uses SubmitErrorMessageRunnable instead.
 */
package unnamed;

import cn.zhui.client3769971.view.WeShopEvaluationView;

final class SubmitResultMessageRunnable implements Runnable {
    private SubmitEvaluationTask task;
    private CommentSubmitResult response = null;

    SubmitResultMessageRunnable(SubmitEvaluationTask submitEvaluationTask, CommentSubmitResult commentSubmitResult) {
        this.task = submitEvaluationTask;
        this.response = commentSubmitResult;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WeShopEvaluationView.showMessage(this.task.listener.evaluationView, WeShopEvaluationView.getActivity(this.task.listener.evaluationView), this.response.status.message);
    }
}
