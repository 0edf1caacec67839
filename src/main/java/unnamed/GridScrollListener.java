/*
 * Pages the grid forward: when the user scrolls to the last item and more pages remain, it
 * requests the next page once and loads it on a background thread behind a loading dialog.
 */
package unnamed;

import android.widget.AbsListView;

import cn.zhui.client3769971.view.CListGridImgTxtView;

public final class GridScrollListener implements AbsListView.OnScrollListener {
    private CListGridImgTxtView gridView;

    public GridScrollListener(CListGridImgTxtView gridView) {
        this.gridView = gridView;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // All must hold: the content overflows the screen, the last item is visible, this bottom
        // position was not already handled, pages remain and no load is running; e.g. 20 items
        // with 8 visible fires once at first visible 12.
        if (visibleItemCount < totalItemCount
                && firstVisibleItem
                + visibleItemCount == totalItemCount
                && firstVisibleItem != CListGridImgTxtView.getLastScrollIndex(gridView)
                && CListGridImgTxtView.getCurrentPage(gridView) < CListGridImgTxtView.getPageCount(gridView)
                && !CListGridImgTxtView.isLoading(gridView)) {
            // Recording the index first stops repeated onScroll calls at the same position from
            // starting duplicate loads.
            CListGridImgTxtView.setLastScrollIndex(gridView, firstVisibleItem);
            CListGridImgTxtView.setRefreshMode(gridView, false);
            CListGridImgTxtView.nextPage(gridView);
            CListGridImgTxtView.getLoadingDialog(gridView).show();
            new Thread(CListGridImgTxtView.getLoadRunnable(gridView)).start();
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
