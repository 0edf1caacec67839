/*
 * Callback that, when run, tells the full list view its refresh has completed.
 */
package unnamed;

import cn.zhui.client3769971.view.CListFullView;

public final class ListLoadMoreListener implements ActionCallback {
    private CListFullView listView;

    public ListLoadMoreListener(CListFullView listView) {
        this.listView = listView;
    }

    @Override
    public final void execute() {
        CListFullView.completeRefresh(listView);
    }
}
