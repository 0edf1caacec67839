/*
 * Detail-update callback that, when executed, reloads whatever page the content web view currently
 * shows.
 */
package unnamed;

import cn.zhui.client3769971.view.ContentShowView;

public final class ContentShowReloadListener implements DetailUpdateCallback {
	private ContentShowView contentShowView;

	public ContentShowReloadListener(ContentShowView contentShowView) {
		this.contentShowView = contentShowView;
	}

	@Override
	public void execute() {


		contentShowView.webView.reload();

	}

}
