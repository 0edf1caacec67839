package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.WeShopFinishView;

/**
 * Requests the user's orders with FilterType=0; the detail page sends the same action with FilterType=3.
 */
public final class FilterZeroClickListener implements android.view.View.OnClickListener {

	private WeShopFinishView view;

	public FilterZeroClickListener(WeShopFinishView weshopfinishview) {
		super();
		view = weshopfinishview;
	}

	public final void onClick(View view1) {
		ActionItem actionitem = new ActionItem();
		actionitem.type = ActionHelper.TYPE_MY_ORDERS;
		actionitem.actionParam = "FilterType=0";
		(new FilterRequestTask(WeShopFinishView.getActivity(view), actionitem, 1, null, null, null)).execute();
	}

}
