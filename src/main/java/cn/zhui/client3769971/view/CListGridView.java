/*
 * Shows a list as a three-column grid beside a category list, with the list's title above both.
 * Every load runs the shared GridLoadTask on a new thread. Paging depends on pageIndex, pageData
 * and the loading flag: the scroll listener starts the next page only when the last cell is
 * visible, a page is known and pages remain. Choosing a category goes through setSelectedAction
 * and then applySelection. That switches the query, returns to page 1 and raises clearPending,
 * which showData lowers once GridRefreshTask has run on the UI thread. Failed pages go through
 * showResult, which offers the result's actions and a retry.
 */
package cn.zhui.client3769971.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.R;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.CategoryActionAdapter;
import unnamed.ChoiceClickListener;
import unnamed.GridLoadTask;
import unnamed.GridRefreshTask;
import unnamed.InnerItem;
import unnamed.LoadingDialog;
import unnamed.PageData;
import unnamed.PageHeader;
import unnamed.PageResult;

/**
 * A grid of a list's pictures, or of its feeds, under the list's title and beside its categories.
 * It loads a page at a time as it is scrolled to its end.
 */
public class CListGridView extends LinearLayout {
    private final BaseActivity activity;
    private ActionItem query;
    private final InnerItem innerItem;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The same runnable is started for the first page, for each later page and for each category
     * switch.
     */
    private final Runnable loadTask = new GridLoadTask(this);
    private final Dialog progressDialog;
    private final ArrayList imageItems = new ArrayList();
    private final ArrayList feedItems = new ArrayList();
    private final TextView titleView;
    private final ListView actionList;
    private final GridView gridView;
    /**
     * A quarter of the screen width in pixels; a 1080-pixel-wide screen gives 270.
     */
    private final int cellSize;
    private ArrayList actions = new ArrayList();
    private ActionItem selectedAction;
    /**
     * -1 until a category is chosen; indexOf also gives -1 when the chosen action is not among the
     * current categories.
     */
    private int selectedIndex = -1;
    private int pageIndex = 1;
    private volatile PageData pageData;
    private volatile boolean loading;
    /**
     * Raised by applySelection and lowered by the second runnable showData posts, which runs after
     * the refresh task because both go through the same handler in order.
     */
    private volatile boolean clearPending;
    private boolean firstLoad = true;

    public CListGridView(BaseActivity activity, ActionItem item, InnerItem innerItem) {
        super(activity);
        this.activity = activity;
        this.query = item;
        this.innerItem = innerItem;
        setOrientation(VERTICAL);
        titleView = new TextView(activity);
        titleView.setTextSize(18);
        addView(titleView);
        LinearLayout body = new LinearLayout(activity);
        addView(body, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        actionList = new ListView(activity);
        // The categories and the grid share the body in weights 1 to 3, so the categories take a
        // quarter of the width.
        body.addView(actionList, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        gridView = new GridView(activity);
        gridView.setNumColumns(3);
        cellSize = getResources().getDisplayMetrics().widthPixels / 4;
        body.addView(gridView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 3));
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int state) {
            }

            public void onScroll(AbsListView view, int first, int visible, int total) {
                // A grid longer than the screen that shows its last cell loads the next page,
                // while pages remain and no load is running.
                if (visible < total && first + visible == total && pageData != null
                        && pageIndex < pageData.pageInfo.pageCount && !loading) {
                    // With first 12, visible 6 and total 18 on page 1 of 3, page 2 starts; loading
                    // is raised first, so further scroll events start no second load.
                    loading = true;
                    pageIndex++;
                    progressDialog.show();
                    new Thread(loadTask).start();
                }
            }
        });
        progressDialog = LoadingDialog.create(activity);
        progressDialog.show();
        // The first load uses the item passed in as its query, with pageIndex 1.
        new Thread(loadTask).start();
    }

    /** A page that reports failure: its message, its actions and, unless barred, a retry. */
    public void showResult(Activity activity, PageResult result) {
        // Loading and the dialog are cleared first, so the grid can load again whichever choice is
        // made.
        loading = false;
        progressDialog.dismiss();
        // One choice per action plus a retry slot unless noRetry is set; two actions without
        // noRetry give three choices, with retry last.
        int count = result.actions.size() + (result.noRetry ? 0 : 1);
        CharSequence[] choices = new CharSequence[count];
        for (int i = 0; i < result.actions.size(); i++) {
            choices[i] = ((ActionItem) result.actions.get(i)).title;
        }
        if (!result.noRetry) {
            choices[count - 1] = activity.getString(R.string.retry);
        }
        new AlertDialog.Builder(activity).setTitle(result.message)
                .setItems(choices, new ChoiceClickListener(this, result, activity, choices)).show();
    }

    /** A grid shown afresh: the list's title and its categories. */
    public void bindHeader(PageHeader header) {
        titleView.setText(header.title);
        // The categories are replaced, so applySelection's indexOf searches the new ones.
        actions = header.actions;
        actionList.setAdapter(new CategoryActionAdapter(this, actions));
    }

    /**
     * Only the title changes; the categories and their adapter stay as they were.
     */
    public static void updateHeader(CListGridView view, PageHeader header) {
        view.titleView.setText(header.title);
    }

    /** Called on the loading thread; the page is merged on the UI thread, then the next load appends again. */
    public static void showData(final CListGridView view) {
        // Both runnables go through one main-looper handler, so clearPending is lowered only after
        // the refresh task has run.
        view.handler.post(new GridRefreshTask(view));
        view.handler.post(new Runnable() {
            public void run() {
                view.clearPending = false;
            }
        });
    }

    public static void setSelectedAction(CListGridView view, ActionItem item) {
        view.selectedAction = item;
    }

    /** The chosen category is marked and the grid shows its first page in place of the last. */
    public static void applySelection(CListGridView view) {
        // bindHeader must have run first, because the cast below needs the CategoryActionAdapter
        // it installs.
        view.selectedIndex = view.actions.indexOf(view.selectedAction);
        ((CategoryActionAdapter) view.actionList.getAdapter()).notifyDataSetChanged();
        view.query = view.selectedAction;
        // The new category starts from its first page, and clearPending marks that the grid's
        // current items are to be replaced.
        view.pageIndex = 1;
        view.clearPending = true;
        view.progressDialog.show();
        new Thread(view.loadTask).start();
    }

    public static BaseActivity getActivity(CListGridView view) {
        return view.activity;
    }

    public static int getSelectedIndex(CListGridView view) {
        return view.selectedIndex;
    }

    public static Runnable getLoadTask(CListGridView view) {
        return view.loadTask;
    }

    public static Dialog getProgressDialog(CListGridView view) {
        return view.progressDialog;
    }

    public static int getCellSize(CListGridView view) {
        return view.cellSize;
    }

    public static ArrayList getImageItems(CListGridView view) {
        return view.imageItems;
    }

    public static ArrayList getFeedItems(CListGridView view) {
        return view.feedItems;
    }

    public static GridView getGridView(CListGridView view) {
        return view.gridView;
    }

    public static Handler getHandler(CListGridView view) {
        return view.handler;
    }

    public static InnerItem getInnerItem(CListGridView view) {
        return view.innerItem;
    }

    public static ActionItem getQuery(CListGridView view) {
        return view.query;
    }

    public static int getPageIndex(CListGridView view) {
        return view.pageIndex;
    }

    public static void setPageIndex(CListGridView view, int pageIndex) {
        view.pageIndex = pageIndex;
    }

    public static PageData getPageData(CListGridView view) {
        return view.pageData;
    }

    public static void setPageData(CListGridView view, PageData pageData) {
        view.pageData = pageData;
    }

    public static void setFirstLoad(CListGridView view, boolean firstLoad) {
        view.firstLoad = firstLoad;
    }

    public static void setLoading(CListGridView view, boolean loading) {
        view.loading = loading;
    }

    public static boolean isClearPending(CListGridView view) {
        return view.clearPending;
    }

    public static void setClearPending(CListGridView view, boolean clearPending) {
        view.clearPending = clearPending;
    }
}
