/*
 * Applies the last fetched result to the list: page 1 replaces the items, later pages append, and
 * the adapter is created once and afterwards only refreshed.
 */
package unnamed;

import cn.zhui.client3769971.view.MListView;

// 处理UI更新任务
public final class ListViewUpdateTask implements Runnable {
	private MListView listView;

	public ListViewUpdateTask(MListView listView) {
		this.listView = listView;
	}

	@Override
	public void run() {
		// Appending needs getItems to return a mutable list; on page 2 the new items follow page
		// 1's.
		if (MListView.getCurrentPage(this.listView) > 1){
			MListView.getItems(this.listView).addAll(MListView.getResult(this.listView).items);
		}else {
			MListView.setItems(this.listView, MListView.getResult(this.listView).items);
		}

		if (MListView.getItemAdapter(this.listView) == null) {
			MListView.setItemAdapter(this.listView, new ListItemAdapter(this.listView, MListView.getActivity(this.listView),
					MListView.getImageLoader(this.listView), MListView.getItems(this.listView)));
			MListView.getListView(this.listView).setAdapter(
					MListView.getItemAdapter(this.listView));
		} else {
			// The adapter's items are reassigned before notifying, so a list replaced on page 1 is
			// the one shown.
			MListView.getItemAdapter(this.listView).items = MListView.getItems(this.listView);
			MListView.getItemAdapter(this.listView).notifyDataSetChanged();
		}
	}
}
