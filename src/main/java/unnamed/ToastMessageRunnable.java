/*
 * Shows a server message as a long toast. CatalogItemSelectedListener posts it to the UI thread
 * when a catalog request returns an unsuccessful status.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3769971.view.ActionView;

final class ToastMessageRunnable implements Runnable {
	private CatalogItemSelectedListener owner;
	private String message;
	
	ToastMessageRunnable(CatalogItemSelectedListener owner, String message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public final void run() {
		Toast.makeText(ActionView.getActivity(owner.view), message,
				Toast.LENGTH_LONG).show();
	}
}
