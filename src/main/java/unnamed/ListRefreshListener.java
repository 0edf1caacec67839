/*
 * Callback that, when run, reloads the full list view's contents.
 */
package unnamed;

import cn.zhui.client3769971.view.CListFullView;

public final class ListRefreshListener implements DetailUpdateCallback {
    private CListFullView listView;

    public ListRefreshListener(CListFullView listView) {
        this.listView = listView;
    }

    @Override
    public final void execute() {
        CListFullView.reload(listView);
    }
}
