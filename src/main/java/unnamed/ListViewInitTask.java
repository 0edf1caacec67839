/*
 * Runnable that starts the given MListView's loading through the static startLoading helper.
 */
package unnamed;

import cn.zhui.client3769971.view.MListView;

public final class ListViewInitTask implements Runnable {
	private MListView listView;

	public ListViewInitTask(MListView listView) {
		this.listView = listView;
	}

	@Override
	public void run() {
		MListView.startLoading(this.listView);
	}
}
