/*
 * Runs on the evaluation view's handler after the order-finish request reports failure, showing
 * the message of the returned PageResult through showMessage on the view's activity.
 */
package unnamed;

import cn.zhui.client3769971.view.WeShopEvaluationView;

final class SubmitErrorMessageRunnable implements Runnable {
    private SubmitEvaluationTask task;
    private PageResult response = null;

    SubmitErrorMessageRunnable(SubmitEvaluationTask submitEvaluationTask, PageResult pageResult) {
        this.task = submitEvaluationTask;
        this.response = pageResult;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WeShopEvaluationView.showMessage(this.task.listener.evaluationView, WeShopEvaluationView.getActivity(this.task.listener.evaluationView), this.response.message);
    }
}
