/*
 * Starts the next page load of the full list when the user reaches the bottom, showing the footer
 * and running the load runnable on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.CListFullView;

public final class ListScrollListener implements ScrollListener {
    private CListFullView listView;

    public ListScrollListener(CListFullView listView) {
        this.listView = listView;
    }

    @Override
    public final void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The bottom position is recorded even when no load starts, so later scroll events with
        // the same first visible index are ignored; e.g. 30 items, 10 visible, first visible 20.
        if (visibleItemCount < totalItemCount
                && firstVisibleItem
                + visibleItemCount == totalItemCount
                && firstVisibleItem != CListFullView.getLastScrollIndex(listView)) {
            CListFullView.setLastScrollIndex(listView, firstVisibleItem);
            if (CListFullView.getCurrentPage(listView) < CListFullView.getPageCount(listView)
                    && !CListFullView.isLoading(listView)) {
                CListFullView.setRefreshMode(listView, false);
                CListFullView.nextPage(listView);
                CListFullView.getFooterView(listView).setVisibility(View.VISIBLE);
                new Thread(CListFullView.getLoadRunnable(listView)).start();
            }
        }
    }
}
