/*
 * Loads one page for the full list view off the main thread and hands the outcome back through the
 * view's handler. It raises the loading flag, fetches the current page with the view's action item
 * and parameter, and stores the result on the view; a success goes to the view's postResult, a
 * server-side failure to PageDisplayRunnable, and an exception to PageErrorRunnable.
 */
package unnamed;

import cn.zhui.client3769971.view.CListFullView;

public final class PageLoadRunnable implements Runnable {
    final CListFullView listView;

    public PageLoadRunnable(CListFullView listView) {
        this.listView = listView;
    }

    @Override
    public final void run() {
        CListFullView.setLoading(listView, true);
        try {
            CListFullView.setListData(listView, AppHelper.loadPage(
                    CListFullView.getHostActivity(listView),
                    CListFullView.getActionItem(listView), "",
                    CListFullView.getCurrentPage(listView), 0,
                    CListFullView.getParam(listView)));
            // Cleared as soon as data arrives, whether or not the server reported success.
            CListFullView.setNeedsReload(listView, false);
            if (CListFullView.getListData(listView).result.success) {
                CListFullView.postResult(listView);
            } else {

                PageResult result = CListFullView.getListData(listView).result;
                String msg = CListFullView.getListData(listView).result.message;
                CListFullView.getHandler(listView).post(
                        new PageDisplayRunnable(this, result, msg));

            }
        } catch (final Exception e) {
            // After an exception the loading flag drops at once, so scrolling can start a new
            // load.
            CListFullView.setLoading(listView, false);
            CListFullView.getHandler(listView).post(new PageErrorRunnable(this, e));
        }
    }
}
