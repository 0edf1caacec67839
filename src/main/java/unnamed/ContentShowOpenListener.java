/*
 * Callback that, when executed, asks the content view's activity to show the most recently fetched
 * contentshowInfo.
 */
package unnamed;

import cn.zhui.client3769971.view.ContentShowView;

public final class ContentShowOpenListener implements ActionCallback {
	private ContentShowView contentShowView;

	public ContentShowOpenListener(ContentShowView contentShowView) {
		this.contentShowView = contentShowView;
	}

	@Override
	public void execute() {
		this.contentShowView.context.showContent(contentShowView.contentshowInfo);
	}

}
