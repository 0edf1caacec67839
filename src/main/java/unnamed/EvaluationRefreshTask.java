/*
 * Callback that redraws the evaluation view from its own stored page data, passing what
 * getPageData returns straight back into showPageData when execute runs.
 */
package unnamed;

import cn.zhui.client3769971.view.WeShopEvaluationView;

public final class EvaluationRefreshTask implements ActionCallback {
    private WeShopEvaluationView evaluationView;

    public EvaluationRefreshTask(WeShopEvaluationView weShopEvaluationView) {
        this.evaluationView = weShopEvaluationView;
    }

    @Override // unnamed.ActionCallback
    public final void execute() {
        WeShopEvaluationView.showPageData(this.evaluationView, WeShopEvaluationView.getPageData(this.evaluationView));
    }
}
