/*
 * Click handler that moves the content view one step forward in its history by calling forward.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.ContentShowView;

public final class ForwardButtonListener implements View.OnClickListener {
	private ContentShowView contentShowView;

	public ForwardButtonListener(ContentShowView contentShowView) {
		this.contentShowView = contentShowView;
	}

	@Override
	public void onClick(View v) {
		this.contentShowView.forward();

	}
}
