/*
 * Click listener that starts the action of the order info returned by the submit view, using the
 * submit view's activity and no extra argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.WeShopOrderSubmitView;

/**
 * Runs the action that the server offers with the order, with no extra argument.
 */
public final class OrderLinkClickListener
	implements View.OnClickListener
{
	private WeShopOrderSubmitView submitView;

	public OrderLinkClickListener(WeShopOrderSubmitView submitView)
	{
		this.submitView = submitView;
	}

	public void onClick(View view)
	{
		ActionHelper.startAction(WeShopOrderSubmitView.getActivity(this.submitView), WeShopOrderSubmitView.getOrderInfo(this.submitView).action, null);
	}
}
