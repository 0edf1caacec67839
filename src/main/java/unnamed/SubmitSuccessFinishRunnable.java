/*
 * Ends the evaluation page after a successful order finish: it shows text_order_finish_comment_ok,
 * sets result code 60235 on the activity and finishes it, unlike the 222 that
 * SubmitSuccessToastRunnable sets on the comment path.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.WeShopEvaluationView;

final class SubmitSuccessFinishRunnable implements Runnable {
    private SubmitEvaluationTask task;

    SubmitSuccessFinishRunnable(SubmitEvaluationTask submitEvaluationTask) {
        this.task = submitEvaluationTask;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Toast.makeText(WeShopEvaluationView.getActivity(this.task.listener.evaluationView), R.string.text_order_finish_comment_ok, Toast.LENGTH_SHORT).show();
        WeShopEvaluationView.getActivity(this.task.listener.evaluationView).setResult(60235);
        WeShopEvaluationView.getActivity(this.task.listener.evaluationView).finish();
    }
}
