/*
 * Goes back one step in the content view's history when it holds more than one entry; otherwise it
 * finishes the hosting activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.ContentShowView;

public final class BackButtonListener implements View.OnClickListener {

	private ContentShowView contentShowView;

	public BackButtonListener(ContentShowView contentShowView) {
		this.contentShowView = contentShowView;
	}

	@Override
	public void onClick(View v) {

		if (this.contentShowView.historyback.size() > 1
				) {

			this.contentShowView.back();
		} else {
			contentShowView.context.finish();
		}
	}
}
