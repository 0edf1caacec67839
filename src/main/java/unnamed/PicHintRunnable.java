/*
 * Posted by PickPicsClickListener when there is no cover entry to pick from; it shows the
 * text_no_image_in_library message through the evaluation view's showMessage on that view's
 * activity.
 */
package unnamed;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.WeShopEvaluationView;

final class PicHintRunnable implements Runnable {
    private PickPicsClickListener listener;

    PicHintRunnable(PickPicsClickListener pickPicsClickListener) {
        this.listener = pickPicsClickListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WeShopEvaluationView.showMessage(this.listener.evaluationView, WeShopEvaluationView.getActivity(this.listener.evaluationView), WeShopEvaluationView.getActivity(this.listener.evaluationView).getString(R.string.text_no_image_in_library));
    }
}
