/*
 * Applies a freshly loaded page to the full list view: it hides the loading footer, clears or
 * keeps the accumulated stream and feed items depending on refresh mode, appends the new records,
 * and either refreshes the current adapter or installs a new one. Stream records take priority;
 * feed records are used only when the page has no stream records. It ends by completing the
 * refresh and clearing the loading flag, which the scroll listener checks before starting another
 * page.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.CListFullView;

import java.util.ArrayList;

public final class ListRefreshTask implements Runnable {
    private CListFullView listView;

    public ListRefreshTask(CListFullView listView) {
        this.listView = listView;
    }

    @Override
    public final void run() {
        //doing refresh work
        CListFullView.getFooterView(listView).setVisibility(View.GONE);
        // In refresh mode both accumulated lists are emptied so the new page replaces, rather than
        // extends, what is shown.
        if (CListFullView.isRefreshMode(listView)) {
            CListFullView.getStreamItems(listView).clear();
            CListFullView.getFeedItems(listView).clear();
        } else {
            // Outside refresh mode, a single-page list whose last stream item is a section header
            // has its adapter rebound to the current items and redrawn; the cast throws if the
            // list holds another adapter type.
            if (CListFullView.getStreamItems(listView).size() > 0
                    && CListFullView.getStreamItems(listView).get(
                    CListFullView.getStreamItems(listView).size() - 1) instanceof StreamSection
                    && CListFullView.getPageCount(listView) == 1) {
                StreamAdapter adapter = (StreamAdapter) CListFullView.getListView(
                        listView).getAdapter();
                adapter.items = CListFullView.getStreamItems(listView);
                adapter.notifyDataSetChanged();
            }
            // The same rebind for feeds when the last feed item is a section header, against a
            // FeedItemAdapter.
            if (CListFullView.getFeedItems(listView).size() > 0
                    && CListFullView.getFeedItems(listView).get(
                    CListFullView.getFeedItems(listView).size() - 1) instanceof FeedSection
                    && CListFullView.getPageCount(listView) == 1) {
                FeedItemAdapter adapter = (FeedItemAdapter) CListFullView
                        .getListView(listView).getAdapter();
                adapter.items = CListFullView.getFeedItems(listView);
                adapter.notifyDataSetChanged();
            }
        }

        // Feeds are read only when this page has no stream records; if both are empty nothing is
        // appended and the adapter is left as it is.
        if (CListFullView.getListData(listView).records.size() > 0) {
            for (StreamRecord newUsersLink : (ArrayList<StreamRecord>) CListFullView.getListData(listView).records) {
                CListFullView.getStreamItems(listView).add(
                        newUsersLink);
            }
            // Beyond page one, the existing adapter is pointed at the grown list and notified; any
            // exception here, such as a different adapter type, is swallowed and the list keeps
            // its old contents.
            if (CListFullView.getCurrentPage(listView) > 1) {
                try {
                    StreamAdapter adapter = (StreamAdapter) CListFullView
                            .getListView(listView).getAdapter();
                    adapter.items = CListFullView.getStreamItems(listView);
                    adapter.notifyDataSetChanged();
                } catch (Exception ignored) {
                }
            } else {

                // On page one a new adapter is built over the accumulated list, replacing whatever
                // adapter was set before.
                CListFullView.getListView(listView).setAdapter(
                        new StreamAdapter(
                                listView,
                                CListFullView.getHostActivity(listView),
                                CListFullView.getListStyle(listView),
                                CListFullView.getStreamItems(listView)));
            }
        } else if (CListFullView.getListData(listView).feeds.size() > 0) {
            for (FeedRecord newUsersLink : (ArrayList<FeedRecord>) CListFullView.getListData(listView).feeds) {
                CListFullView.getFeedItems(listView).add(
                        newUsersLink);
            }
            if (CListFullView.getCurrentPage(listView) > 1) {
                try {
                    FeedItemAdapter adapter = (FeedItemAdapter) CListFullView
                            .getListView(listView).getAdapter();
                    adapter.items = CListFullView.getFeedItems(listView);
                    adapter.notifyDataSetChanged();
                } catch (Exception ignored) {
                }
            } else {

                CListFullView.getListView(listView).setAdapter(
                        new FeedItemAdapter(
                                listView,
                                CListFullView.getHostActivity(listView),
                                CListFullView.getListStyle(listView),
                                CListFullView.getFeedItems(listView)));
            }
        }
        // Both calls run on every path through this method, so the next scroll-triggered page can
        // start afterwards.
        CListFullView.completeRefresh(listView);
        CListFullView.setLoading(listView, false);

    }
}
