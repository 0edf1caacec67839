/*
 * Shows a list's record titles in a plain list below a Home button and a pull-down refresh header,
 * with a "loading" footer under the list. Each load runs loadTask on a new thread and merges the
 * result on the main looper. There refreshMode chooses between replacing and appending, and the
 * loading flag is cleared. reload starts over from page 1, both at construction and on a pull of
 * the header. Scroll events are forwarded to a PlainListScrollListener, and the paging state,
 * footer and load task are open to outside code through static accessors.
 */
package cn.zhui.client3769971.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.R;
import cn.zhui.client3769971.component.RefreshHeader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import unnamed.ActionItem;
import unnamed.AppHelper;
import unnamed.DetailUpdateCallback;
import unnamed.InnerItem;
import unnamed.PlainListScrollListener;
import unnamed.OpenMainClickListener;
import unnamed.PageData;
import unnamed.ScrollListener;
import unnamed.StreamRecord;

/**
 * A plain list of a list's record titles under a Home button. It is pulled down to refresh and
 * loads the next page as it is scrolled to its end, with a footer showing meanwhile.
 */
public class CListView extends LinearLayout {
    private final BaseActivity activity;
    private final ActionItem actionItem;
    private final InnerItem innerItem;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final RefreshHeader refreshHeader;
    private final ListView listView;
    private final TextView footerView;
    /**
     * Only titles are kept; each record is dropped once its title has been copied here.
     */
    private final ArrayList<String> titles = new ArrayList<String>();
    private final ArrayAdapter<String> adapter;
    /**
     * The 1-based page the next run of loadTask requests; outside code advances it with nextPage.
     */
    private volatile int page = 1;
    private volatile int pageCount;
    private volatile boolean loading;
    private volatile boolean refreshMode = true;
    /**
     * Reset to -1 by every reload; otherwise it holds the index outside code last stored.
     */
    private int lastVisibleIndex = -1;

    /** Fetches the current page on a worker thread and shows it on the UI thread. */
    private final Runnable loadTask = new Runnable() {
        public void run() {
            loading = true;
            // A null error means success; it is settled on the worker thread, so the UI thread
            // decides only on message.
            String error;
            PageData data = null;
            try {
                data = AppHelper.loadPage(activity, actionItem, "", page, 0, innerItem);
                error = data.result.success ? null : data.result.message;
            } catch (Exception e) {
                // A thrown exception becomes the message, as the text "null" if it had none; data
                // then stays null but is never read, because message is not null.
                error = String.valueOf(e.getMessage());
            }
            final PageData loaded = data;
            final String message = error;
            handler.post(new Runnable() {
                public void run() {
                    if (message == null) {
                        // A refresh replaces the titles, and otherwise the page is appended; 20
                        // titles plus a 20-record page 2 give 40 rows.
                        if (refreshMode) {
                            titles.clear();
                        }
                        for (Object record : loaded.records) {
                            titles.add(((StreamRecord) record).title);
                        }
                        pageCount = loaded.pageInfo.pageCount;
                        adapter.notifyDataSetChanged();
                        refreshHeader.complete(new SimpleDateFormat("HH:mm:ss").format(new Date()));
                    } else {
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    }
                    // The footer is hidden and the flag cleared on success and on failure alike,
                    // so another load can start.
                    footerView.setVisibility(View.GONE);
                    loading = false;
                }
            });
        }
    };

    public CListView(BaseActivity activity, ActionItem item, InnerItem innerItem) {
        super(activity);
        this.activity = activity;
        this.actionItem = item;
        this.innerItem = innerItem;
        setOrientation(VERTICAL);
        Button home = new Button(activity);
        home.setText(R.string.list_home);
        home.setOnClickListener(new OpenMainClickListener(this));
        addView(home, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        refreshHeader = new RefreshHeader(activity);
        addView(refreshHeader, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        listView = new ListView(activity);
        // Height 0 with weight 1 makes the list fill the space left between the header above and
        // the footer below.
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        footerView = new TextView(activity);
        footerView.setText(R.string.loading);
        footerView.setVisibility(View.GONE);
        addView(footerView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, titles);
        listView.setAdapter(adapter);
        // The wrapper below forwards only first, visible and total to this listener and ignores
        // scroll-state changes.
        final ScrollListener scrollListener = new PlainListScrollListener(this);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int state) {
            }

            public void onScroll(AbsListView view, int first, int visible, int total) {
                scrollListener.onScroll(first, visible, total);
            }
        });
        // A pull on the header runs reload; the third argument is null here.
        refreshHeader.attach(listView, new DetailUpdateCallback() {
            public void execute() {
                reload();
            }
        }, null);
        reload();
    }

    /** Starts over from the first page, unless a page is loading. */
    private void reload() {
        // A pull made during a load is dropped, not queued.
        if (!loading) {
            loading = true;
            page = 1;
            refreshMode = true;
            // Paging state is reset before the thread starts, so loadTask reads page 1 in refresh
            // mode.
            lastVisibleIndex = -1;
            new Thread(loadTask).start();
        }
    }

    public static Activity getActivity(CListView view) {
        return view.activity;
    }

    public static int getLastVisibleIndex(CListView view) {
        return view.lastVisibleIndex;
    }

    public static void setLastVisibleIndex(CListView view, int index) {
        view.lastVisibleIndex = index;
    }

    public static int getPage(CListView view) {
        return view.page;
    }

    public static void nextPage(CListView view) {
        view.page++;
    }

    public static int getPageCount(CListView view) {
        return view.pageCount;
    }

    public static boolean isLoading(CListView view) {
        return view.loading;
    }

    public static void setRefreshMode(CListView view, boolean refreshMode) {
        view.refreshMode = refreshMode;
    }

    public static View getFooterView(CListView view) {
        return view.footerView;
    }

    public static Runnable getLoadTask(CListView view) {
        return view.loadTask;
    }
}
