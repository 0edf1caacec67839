/*
 * On each click, starts a separate ImageLoadTask for the adapter's viewer activity, using that
 * activity's current source id.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.ImageViewerActivity;

final class ExecuteTaskListener implements View.OnClickListener {
	private ItemListAdapter adapter;

	ExecuteTaskListener(ItemListAdapter itemListAdapter) {
		adapter = itemListAdapter;
	}

	@Override
	public final void onClick(View v) {
		(new ImageLoadTask(adapter.activity, ImageViewerActivity
				.getSourceId(adapter.activity))).execute();
	}
}
