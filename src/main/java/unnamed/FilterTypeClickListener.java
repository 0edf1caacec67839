/*
 * A click builds an ActionItem of the my-orders type and hands it, with the detail page's
 * activity, to a new FilterRequestTask that runs asynchronously.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.WeShopDetailPageView;

/**
 * Requests the user's orders with FilterType=3 through the detail page's activity;
 * FilterZeroClickListener sends FilterType=0.
 */
public final class FilterTypeClickListener implements android.view.View.OnClickListener {

	private WeShopDetailPageView view;

	public FilterTypeClickListener(WeShopDetailPageView weshopdetailpageview) {
		super();
		view = weshopdetailpageview;
	}

	public final void onClick(View view1) {
		ActionItem actionitem = new ActionItem();
		actionitem.type = ActionHelper.TYPE_MY_ORDERS;
		actionitem.actionParam = "FilterType=3";
		(new FilterRequestTask(WeShopDetailPageView.getActivity(view), actionitem, 1, null, null, null)).execute();
	}

}
