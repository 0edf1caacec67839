/*
 * Click handler that asks the content view to refresh its current content through refresh.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.ContentShowView;

public final class RefreshButtonListener implements View.OnClickListener {
	private ContentShowView contentShowView;

	public RefreshButtonListener(ContentShowView contentShowView) {
		this.contentShowView = contentShowView;
	}

	@Override
	public void onClick(View v) {
		this.contentShowView.refresh();
	}
}
