/*
 * Opens the photo picker on click, or posts a hint when there is nothing to pick from. With at
 * least one cover entry it starts BaseActivity for result 60234 with a TYPE_PHOTO_PICKER action,
 * the first cover entry and the current selection, which PicSelectResultHandler then reads back.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.view.WeShopEvaluationView;

import java.io.Serializable;

public final class PickPicsClickListener implements View.OnClickListener {
    /**
     * Package-visible so PicHintRunnable can reach the evaluation view.
     */
    final WeShopEvaluationView evaluationView;

    public PickPicsClickListener(WeShopEvaluationView weShopEvaluationView) {
        this.evaluationView = weShopEvaluationView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (WeShopEvaluationView.getCoverList(this.evaluationView).size() > 0) {
            Intent intent = new Intent(WeShopEvaluationView.getActivity(this.evaluationView), BaseActivity.class);
            ActionItem actionItem = new ActionItem();
            actionItem.type = ActionHelper.TYPE_PHOTO_PICKER;
            intent.putExtra("CoverInfo", (Serializable) WeShopEvaluationView.getCoverList(this.evaluationView).get(0));
            intent.putExtra("ActionItem", actionItem);
            intent.putParcelableArrayListExtra("SelectedPics", WeShopEvaluationView.getSelectedPics(this.evaluationView));
            WeShopEvaluationView.getActivity(this.evaluationView).startActivityForResult(intent, 60234);
            return;
        }
        // An empty cover list posts PicHintRunnable to the view's handler instead of opening
        // anything.
        WeShopEvaluationView.getHandler(this.evaluationView).post(new PicHintRunnable(this));
    }
}
