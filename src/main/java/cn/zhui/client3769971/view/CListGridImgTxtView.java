/*
 * Shows a list's records in a two-column grid of picture-and-title cells. Pages are fetched on a
 * fresh thread and merged on the main looper. The loading flag keeps loads from overlapping:
 * reload and loadRunnable raise it, and only the UI-thread completion lowers it. refreshMode
 * decides whether a finished page replaces the items or is appended to them. Outside code reaches
 * the page counter, refresh mode, scroll index, dialog and runnable through static accessors to
 * fetch later pages.
 */
package cn.zhui.client3769971.view;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.component.RefreshHeader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import unnamed.ActionItem;
import unnamed.AppHelper;
import unnamed.GridLoadMoreListener;
import unnamed.GridRefreshListener;
import unnamed.GridScrollListener;
import unnamed.InnerItem;
import unnamed.LoadingDialog;
import unnamed.PageData;
import unnamed.StreamAdapter;
import unnamed.StreamRecord;

/**
 * A grid of a list's records, each a picture with its title. It is pulled down to refresh and loads
 * the next page as it is scrolled to its end.
 */
public class CListGridImgTxtView extends LinearLayout {
    private final BaseActivity activity;
    private final ActionItem actionItem;
    private final InnerItem innerItem;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final RefreshHeader refreshHeader;
    private final GridView gridView;
    private final Dialog loadingDialog;
    /**
     * An untyped list of StreamRecord objects backing the adapter; it changes only inside
     * runnables posted to the main looper.
     */
    private final ArrayList items = new ArrayList();
    private final BaseAdapter adapter;
    /**
     * The 1-based page the next load requests; volatile because the worker thread reads it while
     * outside code advances it with nextPage.
     */
    private volatile int currentPage = 1;
    private volatile int pageCount;
    private volatile boolean loading;
    private volatile boolean refreshMode = true;
    /**
     * Reset to -1 by every reload; otherwise it holds whatever index outside code last stored.
     */
    private int lastScrollIndex = -1;
    private String lastUpdated = "";

    /** Fetches the current page on a worker thread and shows it on the UI thread. */
    private final Runnable loadRunnable = new Runnable() {
        public void run() {
            // Raised here as well as in reload, so a run started through getLoadRunnable is also
            // guarded.
            loading = true;
            try {
                final PageData data = AppHelper.loadPage(activity, actionItem, "", currentPage, 0, innerItem);
                handler.post(new Runnable() {
                    public void run() {
                        if (data.result.success) {
                            // A refresh replaces the items, and otherwise the page is appended; 10
                            // records on page 1 plus 10 on page 2 give 20 cells.
                            if (refreshMode) {
                                items.clear();
                            }
                            items.addAll(data.records);
                            // Overwritten by every successful load with the total the latest page
                            // reports.
                            pageCount = data.pageInfo.pageCount;
                            adapter.notifyDataSetChanged();
                            // The time of the last successful load, shown by the header and
                            // readable through getLastUpdated.
                            lastUpdated = new SimpleDateFormat("HH:mm:ss").format(new Date());
                            refreshHeader.complete(lastUpdated);
                        } else {
                            Toast.makeText(activity, data.result.message, Toast.LENGTH_SHORT).show();
                        }
                        // The dialog is dismissed and the flag cleared whether the page succeeded
                        // or not, so a failed load does not block the next reload.
                        loadingDialog.dismiss();
                        loading = false;
                    }
                });
            } catch (final Exception e) {
                handler.post(new Runnable() {
                    public void run() {
                        // String.valueOf turns a null exception message into the text "null" for
                        // the toast.
                        Toast.makeText(activity, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
                        loadingDialog.dismiss();
                        loading = false;
                    }
                });
            }
        }
    };

    public CListGridImgTxtView(final BaseActivity activity, ActionItem item, InnerItem innerItem) {
        super(activity);
        this.activity = activity;
        this.actionItem = item;
        this.innerItem = innerItem;
        setOrientation(VERTICAL);
        refreshHeader = new RefreshHeader(activity);
        addView(refreshHeader, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        gridView = new GridView(activity);
        gridView.setNumColumns(2);
        addView(gridView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        adapter = new BaseAdapter() {
            public int getCount() {
                return items.size();
            }

            public Object getItem(int position) {
                return items.get(position);
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                StreamRecord record = (StreamRecord) items.get(position);
                // Every cell is bound from the record's title and image URL, with an empty second
                // text.
                return StreamAdapter.bindRow(activity, convertView, record.title, "", record.imageUrl);
            }
        };
        gridView.setAdapter(adapter);
        gridView.setOnScrollListener(new GridScrollListener(this));
        refreshHeader.attach(gridView, new GridRefreshListener(this), new GridLoadMoreListener(this));
        loadingDialog = LoadingDialog.create(activity);
        // The first page loads as soon as the view is built, with the loading dialog showing.
        reload(this);
    }

    /** Starts over from the first page, unless a page is loading. */
    public static void reload(CListGridImgTxtView view) {
        // A call made while a page is loading is dropped, not queued.
        if (!view.loading) {
            view.loading = true;
            view.currentPage = 1;
            view.refreshMode = true;
            // Paging state is reset before the thread starts, so the runnable reads page 1 in
            // refresh mode.
            view.lastScrollIndex = -1;
            view.loadingDialog.show();
            new Thread(view.loadRunnable).start();
        }
    }

    public static RefreshHeader getRefreshHeader(CListGridImgTxtView view) {
        return view.refreshHeader;
    }

    public static String getLastUpdated(CListGridImgTxtView view) {
        return view.lastUpdated;
    }

    public static int getLastScrollIndex(CListGridImgTxtView view) {
        return view.lastScrollIndex;
    }

    public static void setLastScrollIndex(CListGridImgTxtView view, int index) {
        view.lastScrollIndex = index;
    }

    public static int getCurrentPage(CListGridImgTxtView view) {
        return view.currentPage;
    }

    public static void nextPage(CListGridImgTxtView view) {
        view.currentPage++;
    }

    public static int getPageCount(CListGridImgTxtView view) {
        return view.pageCount;
    }

    public static boolean isLoading(CListGridImgTxtView view) {
        return view.loading;
    }

    public static void setRefreshMode(CListGridImgTxtView view, boolean refreshMode) {
        view.refreshMode = refreshMode;
    }

    public static Dialog getLoadingDialog(CListGridImgTxtView view) {
        return view.loadingDialog;
    }

    public static Runnable getLoadRunnable(CListGridImgTxtView view) {
        return view.loadRunnable;
    }
}
