package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.WeShopFinishView;

/**
 * Sends action type 232 with FilterType=0; the detail page sends the same type with FilterType=3.
 */
public final class FilterZeroClickListener implements android.view.View.OnClickListener {

	private WeShopFinishView view;

	public FilterZeroClickListener(WeShopFinishView weshopfinishview) {
		super();
		view = weshopfinishview;
	}

	public final void onClick(View view1) {
		ActionItem actionitem = new ActionItem();
		actionitem.type = 232;
		actionitem.actionParam = "FilterType=0";
		(new FilterRequestTask(WeShopFinishView.getActivity(view), actionitem, 1, null, null, null)).execute();
	}

}
