/*
 * Creates and shows a new dialog from the builder it holds each time it runs, so a builder
 * prepared elsewhere can be posted to a handler.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3769971.view.ContentShowView;

public final class DialogShowRunnable implements Runnable {
	private AlertDialog.Builder builder;
	public DialogShowRunnable(ContentShowView contentShowView,
			AlertDialog.Builder builder) {
		this.builder=builder;
	}
	@Override
	public void run() {
	    builder.create().show();
	}

}
