/*
 * A tap handler for the detail page that builds a cart action and runs it through a
 * FilterRequestTask started from the page's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.WeShopDetailPageView;

public final class CartClickListener implements android.view.View.OnClickListener {

	private WeShopDetailPageView view;

	public CartClickListener(WeShopDetailPageView weshopdetailpageview) {
		super();
		view = weshopdetailpageview;
	}

	/**
	 * Opens the cart, with no params. The catch only logs errors raised while creating
	 * or starting the task.
	 */
	public final void onClick(View view1) {
		try {
			ActionItem actionitem = new ActionItem();
			// Only the type is set, and the other constructor arguments are 0 and null, so nothing
			// beyond the type goes to the task.
			actionitem.type = ActionHelper.TYPE_CART;
			FilterRequestTask t = new FilterRequestTask(WeShopDetailPageView.getActivity(view), actionitem, 0, null, null, null);
			t.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
