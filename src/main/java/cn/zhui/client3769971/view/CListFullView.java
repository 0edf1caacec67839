/*
 * Shows a paged list under a pull-to-refresh header, with a loading footer below it. reload resets
 * to page 1 and runs loadRunnable on a new thread; the loading code stores the page with
 * setListData and then calls postResult. postResult records the page count and posts
 * ListRefreshTask to the main thread. The loading flag keeps two loads from running at once, and
 * the volatile fields are shared between the loading thread and the main thread. Scroll positions
 * go to ListScrollListener, which can reach the paging state through the static accessors.
 */
package cn.zhui.client3769971.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.R;
import cn.zhui.client3769971.component.RefreshHeader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import unnamed.ActionItem;
import unnamed.ActivityResultListener;
import unnamed.InnerItem;
import unnamed.ListLoadMoreListener;
import unnamed.ListRefreshListener;
import unnamed.ListRetryListener;
import unnamed.ListRefreshTask;
import unnamed.ListScrollListener;
import unnamed.PageData;
import unnamed.PageLoadRunnable;
import unnamed.PageResult;
import unnamed.ScrollListener;

/**
 * A list of a list's records, or of its feeds, in full rows. It is pulled down to refresh and loads
 * the next page as it is scrolled to its end, with a footer showing meanwhile.
 */
public class CListFullView extends LinearLayout {
    private final BaseActivity activity;
    private final ActionItem actionItem;
    private final InnerItem param;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable loadRunnable = new PageLoadRunnable(this);
    private final RefreshHeader refreshHeader;
    private final ListView listView;
    private final TextView footerView;
    /**
     * Row lists filled and read by other classes through getStreamItems and getFeedItems.
     */
    private final ArrayList streamItems = new ArrayList();
    private final ArrayList feedItems = new ArrayList();
    private volatile PageData listData;
    /**
     * Starts at 1, is put back to 1 by reload and is raised only by nextPage.
     */
    private volatile int currentPage = 1;
    private volatile int pageCount;
    private volatile boolean loading;
    /**
     * Set to true by reload; otherwise read and changed through isRefreshMode and setRefreshMode.
     */
    private volatile boolean refreshMode = true;
    /**
     * Starts true, so any activity result retries the load until setNeedsReload clears it.
     */
    private volatile boolean needsReload = true;
    /**
     * -1 means no scroll position has been recorded; reload resets it.
     */
    private int lastScrollIndex = -1;

    public CListFullView(BaseActivity activity, ActionItem item, InnerItem innerItem) {
        super(activity);
        this.activity = activity;
        this.actionItem = item;
        this.param = innerItem;
        setOrientation(VERTICAL);
        refreshHeader = new RefreshHeader(activity);
        addView(refreshHeader, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        listView = new ListView(activity);
        // Zero height with weight 1, so the list fills the space left between header and footer.
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        footerView = new TextView(activity);
        footerView.setText(R.string.loading);
        footerView.setVisibility(View.GONE);
        addView(footerView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The header takes charge of the list's pull gestures and calls back to refresh or to load
        // more.
        refreshHeader.attach(listView, new ListRefreshListener(this), new ListLoadMoreListener(this));
        final ScrollListener scrollListener = new ListScrollListener(this);
        // Only onScroll is passed on, with the first visible index, the visible count and the
        // total count.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int state) {
            }

            public void onScroll(AbsListView view, int first, int visible, int total) {
                scrollListener.onScroll(first, visible, total);
            }
        });
        // A list that could not be loaded tries again when the user comes back to it.
        final ListRetryListener retry = new ListRetryListener(this);
        // Runs on every activity result of the host activity, not only on ones this list started.
        activity.resultListeners.add(new ActivityResultListener() {
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                if (needsReload) {
                    retry.execute();
                }
            }
        });
        // The first page starts loading as soon as the view is built.
        reload(this);
    }

    /** A page that reports failure: the list stops waiting; its message replaces the rows. */
    public void onLoadFailed(PageResult result) {
        // Hides the footer and stamps the header with the time. Clearing loading afterwards lets a
        // later reload start.
        completeRefresh(this);
        loading = false;
    }

    /** Starts over from the first page, unless a page is loading. */
    public static void reload(CListFullView view) {
        // A call while a page is loading is dropped rather than queued.
        if (!view.loading) {
            view.loading = true;
            view.currentPage = 1;
            view.refreshMode = true;
            view.lastScrollIndex = -1;
            // Each load runs on its own new thread.
            new Thread(view.loadRunnable).start();
        }
    }

    /** Called on the loading thread with a page that arrived. */
    public static void postResult(CListFullView view) {
        // Runs on the loading thread and needs listData to be set first; pageCount is read from
        // that page's info.
        view.pageCount = view.listData.pageInfo.pageCount;
        // Updating the rows is handed to the main thread.
        view.handler.post(new ListRefreshTask(view));
    }

    public static void completeRefresh(CListFullView view) {
        view.footerView.setVisibility(View.GONE);
        // The header shows the time of the refresh as hours, minutes and seconds.
        view.refreshHeader.complete(new SimpleDateFormat("HH:mm:ss").format(new Date()));
    }

    public static BaseActivity getHostActivity(CListFullView view) {
        return view.activity;
    }

    public static ActionItem getActionItem(CListFullView view) {
        return view.actionItem;
    }

    public static InnerItem getParam(CListFullView view) {
        return view.param;
    }

    public static Handler getHandler(CListFullView view) {
        return view.handler;
    }

    public static Runnable getLoadRunnable(CListFullView view) {
        return view.loadRunnable;
    }

    public static ListView getListView(CListFullView view) {
        return view.listView;
    }

    public static View getFooterView(CListFullView view) {
        return view.footerView;
    }

    public static ArrayList getStreamItems(CListFullView view) {
        return view.streamItems;
    }

    public static ArrayList getFeedItems(CListFullView view) {
        return view.feedItems;
    }

    public static PageData getListData(CListFullView view) {
        return view.listData;
    }

    public static void setListData(CListFullView view, PageData listData) {
        view.listData = listData;
    }

    /** One row style serves every list. */
    public static int getListStyle(CListFullView view) {
        // Always 0, whatever the view.
        return 0;
    }

    public static int getCurrentPage(CListFullView view) {
        return view.currentPage;
    }

    public static void nextPage(CListFullView view) {
        // Has no upper bound of its own; reload puts it back to 1.
        view.currentPage++;
    }

    public static int getPageCount(CListFullView view) {
        return view.pageCount;
    }

    public static boolean isLoading(CListFullView view) {
        return view.loading;
    }

    public static void setLoading(CListFullView view, boolean loading) {
        view.loading = loading;
    }

    public static boolean isRefreshMode(CListFullView view) {
        return view.refreshMode;
    }

    public static void setRefreshMode(CListFullView view, boolean refreshMode) {
        view.refreshMode = refreshMode;
    }

    public static int getLastScrollIndex(CListFullView view) {
        return view.lastScrollIndex;
    }

    public static void setLastScrollIndex(CListFullView view, int index) {
        view.lastScrollIndex = index;
    }

    public static void setNeedsReload(CListFullView view, boolean needsReload) {
        view.needsReload = needsReload;
    }
}
