/*
 * Holds a message history list view and starts each history load on a new background thread that
 * runs HistoryLoadRunnable.
 */
package unnamed;

import cn.zhui.client3769971.view.WeShopMessageHistroyListView;

public class HistoryLoader {
    public final WeShopMessageHistroyListView listView;

    public HistoryLoader(WeShopMessageHistroyListView listView) {
        this.listView = listView;
    }

    public void loadHistory() {
        new Thread(new HistoryLoadRunnable(this)).start();
    }
}
