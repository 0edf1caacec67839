/*
 * Adds a tappable footer at construction; a tap goes through ListFooterClickListener to
 * startLoadMore and on to the load-more callback. isLastPage is public and set by the caller. The
 * footer status is switched before a load starts and again by stopLoadMore.
 */
package cn.zhui.client3769971.component;

import android.content.Context;
import android.widget.ListView;

import unnamed.ActionCallback;
import unnamed.ListFooterClickListener;
import unnamed.ListFooterView;

/** A list that loads its next page when its footer is tapped, until the last page is there. */
public class XListView extends ListView {
    public boolean isLastPage;
    private final ListFooterView footer;
    private ActionCallback loadMoreListener;

    public XListView(Context context) {
        super(context);
        footer = new ListFooterView(this, context);
        footer.setOnClickListener(new ListFooterClickListener(this));
        addFooterView(footer);
        footer.showStatus(0);
    }

    public void setLoadMoreListener(ActionCallback listener) {
        this.loadMoreListener = listener;
    }

    public void startLoadMore() {
        // Does nothing on the last page or when no listener is set, so taps after the end are
        // ignored.
        if (!isLastPage && loadMoreListener != null) {
            footer.showStatus(2);
            loadMoreListener.execute();
        }
    }

    /** A page has arrived: the footer offers the next one, or goes on the last. */
    public void stopLoadMore() {
        footer.showStatus(isLastPage ? 0 : 3);
    }
}
