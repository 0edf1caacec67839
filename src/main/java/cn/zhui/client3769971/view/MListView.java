/*
 * Shows entries in an XListView that loads more when scrolled to its footer. Setup is posted to
 * the main thread as ListViewInitTask. Each page is fetched by ListViewLoadTask on a new thread
 * started by startLoading. That task's result is shown by ListViewUpdateTask, posted through
 * postUpdate. The page counters, the result and the item list are shared by these tasks through
 * the static accessors.
 */
package cn.zhui.client3769971.view;

import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.component.XListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionCallback;
import unnamed.ActionItem;
import unnamed.ImageLoader;
import unnamed.ListItemAdapter;
import unnamed.ListResult;
import unnamed.ListViewInitTask;
import unnamed.ListViewLoadTask;
import unnamed.ListViewStartTask;
import unnamed.ListViewUpdateTask;

/** A list of entries that the list's action names by address, loaded a page at a time. */
public class MListView extends LinearLayout {
    private final BaseActivity activity;
    private final ActionItem listMenu;
    /**
     * One-based; the load-more callback raises it before the next page is requested.
     */
    private int currentPage = 1;
    private int pageCount;
    private ListResult result;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * The entries shown so far; setItems replaces the list rather than adding to it.
     */
    private List items = new ArrayList();
    private ListItemAdapter itemAdapter;
    private final XListView listView;

    public MListView(BaseActivity activity, ActionItem listMenu) {
        super(activity);
        this.activity = activity;
        this.listMenu = listMenu;
        listView = new XListView(activity);
        listView.setLoadMoreListener(new ActionCallback() {
            public void execute() {
                // Raised first, so the task posted next asks for the following page.
                currentPage++;
                uiHandler.post(new ListViewStartTask(MListView.this));
            }
        });
        addView(listView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Posted rather than run here, so setup happens after the constructor returns.
        uiHandler.post(new ListViewInitTask(this));
    }

    public static void startLoading(MListView view) {
        // Every call starts a new thread.
        new Thread(new ListViewLoadTask(view)).start();
    }

    /** Shows the page that arrived, then lets the footer offer the next one. */
    public static void postUpdate(final MListView view) {
        view.uiHandler.post(new ListViewUpdateTask(view));
        // Both runnables go to the same main-looper handler, so stopLoadMore always runs after the
        // update task.
        view.uiHandler.post(new Runnable() {
            public void run() {
                view.listView.stopLoadMore();
            }
        });
    }

    public static BaseActivity getActivity(MListView view) {
        return view.activity;
    }

    public static ActionItem getListMenu(MListView view) {
        return view.listMenu;
    }

    public static int getCurrentPage(MListView view) {
        return view.currentPage;
    }

    public static void setCurrentPage(MListView view, int page) {
        view.currentPage = page;
    }

    public static int getPageCount(MListView view) {
        return view.pageCount;
    }

    public static void setPageCount(MListView view, int count) {
        view.pageCount = count;
    }

    public static ListResult getResult(MListView view) {
        return view.result;
    }

    public static void setResult(MListView view, ListResult result) {
        view.result = result;
    }

    public static Handler getUiHandler(MListView view) {
        return view.uiHandler;
    }

    public static List getItems(MListView view) {
        return view.items;
    }

    public static void setItems(MListView view, List items) {
        view.items = items;
    }

    public static ListItemAdapter getItemAdapter(MListView view) {
        return view.itemAdapter;
    }

    public static void setItemAdapter(MListView view, ListItemAdapter adapter) {
        view.itemAdapter = adapter;
    }

    public static ImageLoader getImageLoader(MListView view) {
        // The image loader belongs to the activity and is shared with its other views.
        return view.activity.imageLoader;
    }

    public static XListView getListView(MListView view) {
        return view.listView;
    }
}
