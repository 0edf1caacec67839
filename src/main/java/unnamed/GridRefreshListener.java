/*
 * Callback that, when run, reloads the grid view's contents through the view's static reload
 * helper.
 */
package unnamed;

import cn.zhui.client3769971.view.CListGridImgTxtView;

public final class GridRefreshListener implements DetailUpdateCallback {
    private CListGridImgTxtView gridView;

    public GridRefreshListener(CListGridImgTxtView gridView) {
        this.gridView = gridView;
    }

    @Override
    public final void execute() {
        CListGridImgTxtView.reload(gridView);
    }
}
