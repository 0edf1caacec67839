package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3769971.main;
import cn.zhui.client3769971.view.WeShopMyOrderView;

/**
 * Opens main with clear-top plus single-top, so an existing main instance is reused and the
 * activities above it are dropped instead of a new one being stacked.
 */
public final class ReturnToMainClickListener implements View.OnClickListener {

	private WeShopMyOrderView orderView;
	public ReturnToMainClickListener(WeShopMyOrderView paramWeShopMyOrderView) {
		this.orderView = paramWeShopMyOrderView;
	}
	
	public final void onClick(View paramView) {
		Intent localIntent = new Intent(WeShopMyOrderView.getActivity(this.orderView), main.class);
		localIntent.setFlags(67108864);
		localIntent.addFlags(536870912);
		WeShopMyOrderView.getActivity(this.orderView).startActivity(localIntent);
	}

}
