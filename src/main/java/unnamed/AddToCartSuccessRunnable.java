/*
 * Posted by AddToCartRunnable only after a successful response with a count above zero, so the
 * badge it reveals shows a positive number.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.MyApplication;
import cn.zhui.client3769971.view.WeShopDetailPageView;

/**
 * Shows the returned cart count and stores it in the static MyApplication.unreadCount shared across
 * the app.
 */
final class AddToCartSuccessRunnable implements Runnable {

	private AddToCartRunnable task;
	private CartAddResult result;

	AddToCartSuccessRunnable(AddToCartRunnable addtocartrunnable, CartAddResult cartaddresult) {
		super();
		task = addtocartrunnable;
		result = cartaddresult;
	}

	public final void run() {
		Toast.makeText(WeShopDetailPageView.getActivity(task.listener.view), WeShopDetailPageView.getActivity(task.listener.view).getResources().getString(R.string.detail_cart_added), Toast.LENGTH_SHORT).show();
		WeShopDetailPageView.getCartCountText(task.listener.view).setVisibility(View.VISIBLE);
		// The count is turned into text first because TextView.setText with an int would treat it
		// as a string resource id.
		WeShopDetailPageView.getCartCountText(task.listener.view).setText((new StringBuilder()).append(result.count).toString());
		MyApplication.unreadCount = result.count;
		WeShopDetailPageView.getProgressDialog(task.listener.view).dismiss();
	}
}
