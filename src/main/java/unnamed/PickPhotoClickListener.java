/*
 * A click on the add-picture cell opens BaseActivity as the photo picker, passing the first cover
 * entry, a photo-picker ActionItem and the pictures already selected, and waits for a result under
 * request code 60234.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.view.WeShopEvaluationView;

import java.io.Serializable;

final class PickPhotoClickListener implements android.view.View.OnClickListener {

	private WeShopEvaluationAdapter adapter;

	PickPhotoClickListener(WeShopEvaluationAdapter weshopevaluationadapter) {
		super();
		adapter = weshopevaluationadapter;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(WeShopEvaluationView.getActivity(adapter.view), BaseActivity.class);
		ActionItem actionitem = new ActionItem();
		actionitem.type = ActionHelper.TYPE_PHOTO_PICKER;
		// The cover list must hold at least one entry, or get(0) throws.
		intent.putExtra("CoverInfo", (Serializable) WeShopEvaluationView.getCoverList(adapter.view).get(0));
		intent.putExtra("ActionItem", actionitem);
		intent.putParcelableArrayListExtra("SelectedPics", WeShopEvaluationView.getSelectedPics(adapter.view));
		WeShopEvaluationView.getActivity(adapter.view).startActivityForResult(intent, 60234);
	}

}
