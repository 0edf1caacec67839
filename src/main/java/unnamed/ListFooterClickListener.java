/*
 * Tapping the list footer asks the XListView to start loading more items.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.component.XListView;

public final class ListFooterClickListener implements View.OnClickListener {
	private XListView listView;
	
	public ListFooterClickListener(XListView listView) {
		this.listView = listView;
	}

	@Override
	public final void onClick(View v) {
		listView.startLoadMore();
	}
}
