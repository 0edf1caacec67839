/*
 * Runs on the list's thread after a page fetch failed. It ends the list's refresh so the list
 * stops waiting, then toasts the error's message, or its toString when the message is null.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3769971.view.CListFullView;

/** A list page that could not be fetched: the list stops waiting and the error is shown. */
final class PageErrorRunnable implements Runnable {
    private final PageLoadRunnable task;
    private final Exception error;

    PageErrorRunnable(PageLoadRunnable task, Exception error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public void run() {
        CListFullView.completeRefresh(task.listView);
        Toast.makeText(CListFullView.getHostActivity(task.listView), error.getMessage() != null ? error.getMessage() : error.toString(), Toast.LENGTH_SHORT).show();
    }
}
