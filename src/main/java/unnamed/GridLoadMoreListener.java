/*
 * Callback that, when run, completes the grid view's refresh header, passing it the view's
 * last-updated value.
 */
package unnamed;

import cn.zhui.client3769971.view.CListGridImgTxtView;

public final class GridLoadMoreListener implements ActionCallback {
    private CListGridImgTxtView gridView;

    public GridLoadMoreListener(CListGridImgTxtView gridView) {
        this.gridView = gridView;
    }

    @Override
    public final void execute() {
        CListGridImgTxtView.getRefreshHeader(gridView).complete(CListGridImgTxtView.getLastUpdated(gridView));
    }
}
