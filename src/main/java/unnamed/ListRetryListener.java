/*
 * Holds the list view and, when run as a DetailUpdateCallback, hands it to the static
 * CListFullView.reload; nothing else is kept or checked.
 */
package unnamed;

import cn.zhui.client3769971.view.CListFullView;

public final class ListRetryListener implements DetailUpdateCallback {
    private CListFullView listView;

    public ListRetryListener(CListFullView listView) {
        this.listView = listView;
    }

    @Override
    public final void execute() {
        // Same as ListRefreshListener: a refresh request delegates to CListFullView.reload.
        CListFullView.reload(listView);
    }
}
