package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.WeShopOrderSubmitView;

/**
 * Submits the order by running the action on the view's order info, with no extra argument.
 */
public final class SubmitOrderClickListener3
	implements View.OnClickListener
{
	private WeShopOrderSubmitView submitView;

	public SubmitOrderClickListener3(WeShopOrderSubmitView weShopOrderSubmitView)
	{
		this.submitView = weShopOrderSubmitView;
	}

	public void onClick(View view)
	{
		ActionHelper.startAction(WeShopOrderSubmitView.getActivity(this.submitView), WeShopOrderSubmitView.getOrderInfo(this.submitView).action, null);
	}
}
