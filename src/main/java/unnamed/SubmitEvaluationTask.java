/*
 * Sends an evaluation off the UI thread and reports back through the view's handler. A comment
 * goes through ApiClient.submitComment. Otherwise an order-finish URL is built from the order
 * params and the URL-encoded message and picture ids, and the StatusInfo object of the response is
 * read. Each outcome, including any exception, is posted as a runnable, so the toast, message or
 * finish happens on the handler's thread.
 */
package unnamed;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.WeShopEvaluationView;

import java.net.URLEncoder;

final class SubmitEvaluationTask implements Runnable {
    final SubmitEvaluationListener listener;
    private String picIds;

    SubmitEvaluationTask(SubmitEvaluationListener submitEvaluationListener, String picIds) {
        this.listener = submitEvaluationListener;
        this.picIds = picIds;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            String message = WeShopEvaluationView.getInput(this.listener.evaluationView).getText().toString();
            // An empty message is replaced by text_comment_default only when pictures are
            // attached, e.g. picIds "12," with no text; with neither, an empty message is sent.
            if (message.equals("") && !this.picIds.equals("")) {
                message = WeShopEvaluationView.getActivity(this.listener.evaluationView).getString(R.string.text_comment_default);
            }
            // The two success paths set different result codes: 222 for a comment and 60235 for an
            // order finish.
            if (this.listener.actionItem.isComment) {
                CommentSubmitResult result = ApiClient.submitComment(WeShopEvaluationView.getActivity(this.listener.evaluationView), 0L, message, 0L, 0L, 0L, this.picIds, WeShopEvaluationView.getOrderParams(this.listener.evaluationView));
                if (!result.status.success) {
                    WeShopEvaluationView.getHandler(this.listener.evaluationView).post(new SubmitResultMessageRunnable(this, result));
                } else {
                    WeShopEvaluationView.getHandler(this.listener.evaluationView).post(new SubmitSuccessToastRunnable(this));
                }
            } else {
                BaseActivity activity = WeShopEvaluationView.getActivity(this.listener.evaluationView);
                String params = WeShopEvaluationView.getOrderParams(this.listener.evaluationView);
                String url = UrlConfig.getBaseUrl(activity, "") + "/weshop/order/WsOrderFinish." + UrlConfig.extension + "?" + params + "&msg=" + URLEncoder.encode(message) + "&PicIds=" + URLEncoder.encode(this.picIds) + UrlConfig.getCommonParams(activity);
                PageResult pageResult = new PageResult(HttpClient.request(activity, url, 0, true, false).optJSONObject("StatusInfo"));
                if (!pageResult.success) {
                    WeShopEvaluationView.getHandler(this.listener.evaluationView).post(new SubmitErrorMessageRunnable(this, pageResult));
                } else {
                    WeShopEvaluationView.getHandler(this.listener.evaluationView).post(new SubmitSuccessFinishRunnable(this));
                }
            }
        } catch (Exception e) {
            // Any exception thrown in either branch is reported here with its message.
            WeShopEvaluationView.getHandler(this.listener.evaluationView).post(new SubmitExceptionRunnable(this, e));
        }
    }
}
