package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.MListView;

final class ListItemClickListener implements View.OnClickListener {
	private DynamicImageInfo info;
	private ListItemAdapter adapter;

	ListItemClickListener(ListItemAdapter adapter, DynamicImageInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		// Runs the item's action in the list's activity, passing null as the third argument.
		ActionHelper.startAction(MListView.getActivity(adapter.listView), this.info.action, null);
	}
}
