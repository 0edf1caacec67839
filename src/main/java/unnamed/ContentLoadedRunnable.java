/*
 * Appends a newly arrived page to the view's accumulated content and records the offset where the
 * page begins, then updates the address and share button and runs ContentShowOpenListener and
 * ContentLoadRunnable, in that order.
 */
package unnamed;

import cn.zhui.client3769971.view.ContentShowView;

/** Adds the page that arrived to the pages read and shows them, with its title and share button. */
public final class ContentLoadedRunnable implements Runnable {
	private ContentLoadTask task;

	public ContentLoadedRunnable(ContentLoadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		ContentShowView view = task.contentShowView;
		ContentInfo info = view.contentshowInfo;
		// Page 1 starts a fresh read, so the offsets of earlier pages are dropped.
		if (view.CurrentPage == 1) {
			view.historyback.clear();
		}
		// The value pushed is the length before the append, which is where this page begins; for
		// example, with 1200 characters already shown, the new page starts at 1200.
		view.historyback.push(view.webcontent.length());
		view.webcontent.append(info.html);
		view.OrgURL = info.orgUrl;
		// An empty orgUrl leaves webUrl null, while OrgURL keeps the empty string.
		view.webUrl = info.orgUrl.equals("") ? null : info.orgUrl;
		view.shareButton.setOnClickListener(new ShareActionListener(view, view.ai, info));
		new ContentShowOpenListener(view).execute();
		new ContentLoadRunnable(view).run();
	}
}
