/*
 * A click starts the share action carried by the loaded goods detail, using the detail page's
 * activity, with null as the third argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.WeShopDetailPageView;

public final class ShareClickListener implements android.view.View.OnClickListener {

	private WeShopDetailPageView view;

	public ShareClickListener(WeShopDetailPageView weshopdetailpageview) {
		super();
		view = weshopdetailpageview;
	}

	public final void onClick(View view1) {
		ActionHelper.startAction(WeShopDetailPageView.getActivity(view), WeShopDetailPageView.getDetail(view).shareAction, null);
	}

}
