/*
 * Returns from the my-orders view to the main activity. CLEAR_TOP closes the activities above an
 * existing main instance, and SINGLE_TOP lets that instance receive the intent instead of being
 * recreated.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3769971.main;
import cn.zhui.client3769971.view.WeShopMyOrderView;

public final class ReturnToMainClickListener implements View.OnClickListener {

	private WeShopMyOrderView orderView;
	public ReturnToMainClickListener(WeShopMyOrderView paramWeShopMyOrderView) {
		this.orderView = paramWeShopMyOrderView;
	}
	
	public final void onClick(View paramView) {
		Intent localIntent = new Intent(WeShopMyOrderView.getActivity(this.orderView), main.class);
		localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		localIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		WeShopMyOrderView.getActivity(this.orderView).startActivity(localIntent);
	}

}
