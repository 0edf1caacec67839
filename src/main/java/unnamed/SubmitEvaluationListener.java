/*
 * Checks and starts an evaluation submit on click: it hides the soft keyboard, shows
 * text_upload_failed and stops if the uploads are not finished, and otherwise joins the uploaded
 * picture ids and runs a SubmitEvaluationTask on a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.WeShopEvaluationView;

public final class SubmitEvaluationListener implements View.OnClickListener {
    /**
     * Both fields are package-visible because SubmitEvaluationTask and its result runnables read
     * them.
     */
    final ActionItem actionItem;
    final WeShopEvaluationView evaluationView;

    public SubmitEvaluationListener(WeShopEvaluationView weShopEvaluationView, ActionItem actionItem) {
        this.evaluationView = weShopEvaluationView;
        this.actionItem = actionItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WeShopEvaluationView.getInputMethodManager(this.evaluationView).hideSoftInputFromWindow(WeShopEvaluationView.getInput(this.evaluationView).getWindowToken(), 0);
        if (!WeShopEvaluationView.isUploadFinished(this.evaluationView)) {
            Toast.makeText(WeShopEvaluationView.getActivity(this.evaluationView), R.string.text_upload_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        String picIds = "";
        for (int i = 0; i < WeShopEvaluationView.getUploadResults(this.evaluationView).size(); i++) {
            // Takes the first picture of each upload result and puts a comma after every id, so
            // ids 12 and 34 give "12,34," and no results give an empty string.
            picIds = picIds + ((UploadedPic) ((PicUploadResult) WeShopEvaluationView.getUploadResults(this.evaluationView).get(i)).pics.get(0)).picId + ",";
        }
        new Thread(new SubmitEvaluationTask(this, picIds)).start();
    }
}
