/*
 * Runs on the evaluation view's handler when SubmitEvaluationTask throws, showing the exception's
 * getMessage text through showMessage on the view's activity.
 */
package unnamed;

import cn.zhui.client3769971.view.WeShopEvaluationView;

final class SubmitExceptionRunnable implements Runnable {
    private Exception exception = null;
    private SubmitEvaluationTask task;

    SubmitExceptionRunnable(SubmitEvaluationTask submitEvaluationTask, Exception exc) {
        this.task = submitEvaluationTask;
        this.exception = exc;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WeShopEvaluationView.showMessage(this.task.listener.evaluationView, WeShopEvaluationView.getActivity(this.task.listener.evaluationView), this.exception.getMessage());
    }
}
