/*
 * Shows an exception's message as a long toast. CatalogItemSelectedListener posts it to the UI
 * thread when a catalog request throws.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3769971.view.ActionView;

final class ErrorToastRunnable implements Runnable {
	private CatalogItemSelectedListener owner;
	private Exception error;
	
	ErrorToastRunnable(CatalogItemSelectedListener owner, Exception error) {
		this.owner = owner;
		this.error = error;
	}

	@Override
	public final void run() {
		Toast.makeText(ActionView.getActivity(owner.view), error.getMessage(), Toast.LENGTH_LONG).show();
	}
}
