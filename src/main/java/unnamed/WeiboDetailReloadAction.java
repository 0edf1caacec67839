/*
 * Holds one detail view and asks it to reload on every execute. The activity is looked up at call
 * time, so this class keeps no activity reference of its own.
 */
package unnamed;

import cn.zhui.client3769971.view.WeiboDetailPageView;

/**
 * 详情页更新界面的监听器
 *
 */
public final class WeiboDetailReloadAction implements DetailUpdateCallback{
	private WeiboDetailPageView detailView;

	public WeiboDetailReloadAction(WeiboDetailPageView detailView) {
		super();
		this.detailView = detailView;
	}

	@Override
	public final void execute() {
		// Reloads the detail view with its own activity; this callback passes no data of its own.
		this.detailView.reload(this.detailView,this.detailView.getActivity(this.detailView));
	}
	
}
