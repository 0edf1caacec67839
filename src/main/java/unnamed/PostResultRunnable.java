/*
 * Passes a failed PageResult to the detail view's handleResult. It reaches the view through the
 * parent runnable's field.
 */
package unnamed;

import cn.zhui.client3769971.view.WeiboDetailPageView;

/**
 * 详情页结果返回处理
 *
 */
final class PostResultRunnable implements Runnable {
	private PageResult result;
	private HtmlLoadingRunnable parent;
	
	PostResultRunnable(HtmlLoadingRunnable parent,PageResult resu) {
		this.parent = parent;
		this.result = resu;
	}

	@Override
	public final void run() {
		parent.detailView.handleResult(WeiboDetailPageView.getActivity(this.parent.detailView),result);
	}
}
