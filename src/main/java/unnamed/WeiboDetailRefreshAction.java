/*
 * Binds one WeiboDetailPageView at construction and acts on it each time execute runs. The
 * activity and the page data are both read through the view's accessors at call time, not cached
 * here.
 */
package unnamed;

import cn.zhui.client3769971.view.WeiboDetailPageView;

/**
 * 详情页刷新动作的处理监听器
 *
 */
public final class WeiboDetailRefreshAction implements ActionCallback {
	private WeiboDetailPageView weiboDetailPageView;

	public WeiboDetailRefreshAction(
			WeiboDetailPageView weiboDetailPageView) {
		super();
		this.weiboDetailPageView = weiboDetailPageView;
	}

	@Override
	public final void execute() {
		// Shows the page data the view currently holds through the view's activity.
		this.weiboDetailPageView.getActivity(weiboDetailPageView).applyPageData(weiboDetailPageView.getPageData(weiboDetailPageView));
	}
}
