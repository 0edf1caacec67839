/*
 * Opens ImageViewDialogActivity for a form item's image, passing the item's source ID as the
 * SourceID extra. It starts the activity without waiting for a result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3769971.ImageViewDialogActivity;
import cn.zhui.client3769971.view.ActionView;

public final class ImageViewClickListener implements View.OnClickListener {
	private ActionView view;
	private ActionFormItem item;
	
	public ImageViewClickListener(ActionView view, ActionFormItem item) {
		this.view = view;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(ActionView.getActivity(view), ImageViewDialogActivity.class);
		intent.putExtra("SourceID", item.sourceId);
		ActionView.getActivity(view).startActivity(intent);
	}
}
