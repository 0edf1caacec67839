/*
 * Runnable that starts the given MListView's loading through startLoading, the same call
 * ListViewInitTask makes.
 */
package unnamed;

import cn.zhui.client3769971.view.MListView;

public final class ListViewStartTask implements Runnable {
	private MListView listView;

	public ListViewStartTask(MListView listView) {
		this.listView = listView;
	}

	@Override
	public void run() {
		MListView.startLoading(this.listView);
	}
}
