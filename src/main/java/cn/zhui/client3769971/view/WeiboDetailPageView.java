/*
 * Shows a post's detail page in a WebView that fills the view. The constructor builds the WebView,
 * the progress dialog and one HtmlLoadingRunnable, sets the activity's reload callback, and starts
 * the first load. Each reload shows the dialog and runs that same runnable on a new thread; the
 * runnable reaches back through the static getters and setters and ends in renderPage or
 * handleResult. renderPage draws the HTML on the UI thread and then passes the stored page data to
 * the activity.
 */
package cn.zhui.client3769971.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.R;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.LoadingDialog;
import unnamed.PageData;
import unnamed.PageResult;
import unnamed.HtmlLoadingRunnable;
import unnamed.WeiboDetailRefreshAction;
import unnamed.WeiboDetailReloadAction;

/**
 * A post's detail page (action type 252, the post's id in sourceId): HTML from the server,
 * loaded by HtmlLoadingRunnable behind a progress dialog; a failure offers Retry.
 */
public class WeiboDetailPageView extends RelativeLayout {
    private final BaseActivity activity;
    private final ActionItem item;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final Dialog progressDialog;
    private final HtmlLoadingRunnable loadTask;
    private final WebView webView;
    private PageData detail;
    /**
     * Volatile because the worker and the UI thread both read and write it through isLoading and
     * setLoading.
     */
    private volatile boolean loading;

    public WeiboDetailPageView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        this.item = item;
        webView = new WebView(activity);
        webView.setId(R.id.detail_web);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressDialog = LoadingDialog.create(activity);
        loadTask = new HtmlLoadingRunnable(this);
        // Replaces any reload callback the activity had, so the activity's reload now reloads this
        // page.
        activity.reloadCallback = new WeiboDetailReloadAction(this);
        // Loading starts from the constructor, so the page is fetched as soon as the view is
        // built.
        reload(this, activity);
    }

    /** Loads the page again. */
    public static void reload(WeiboDetailPageView view, BaseActivity activity) {
        view.progressDialog.show();
        // A new thread every time, running the same task object again.
        new Thread(view.loadTask).start();
    }

    /** Shows the page's HTML; a worker thread calls it. */
    public static void renderPage(final WeiboDetailPageView view, final BaseActivity activity, final String html) {
        view.uiHandler.post(new Runnable() {
            public void run() {
                // The base URL from ApiClient.buildImageUrl for "/" is what relative links and
                // images in the HTML resolve against.
                view.webView.loadDataWithBaseURL(ApiClient.buildImageUrl(activity, "/", 0, 0), html, "text/html", "utf-8", null);
                // setPageData must have run before renderPage, since the activity gets detail
                // here.
                activity.applyPageData(view.detail);
                // Set only after a successful render, so resuming refreshes only a page that has
                // loaded.
                activity.resumeCallback = new WeiboDetailRefreshAction(view);
            }
        });
    }

    /** The server refused the page: its message, with Retry. */
    public void handleResult(final BaseActivity activity, PageResult result) {
        // Cleared because this load has ended.
        loading = false;
        // The dialogs are used directly, so handleResult must be called on the UI thread.
        progressDialog.dismiss();
        new AlertDialog.Builder(activity).setIcon(R.drawable.icon).setTitle(R.string.appname).setMessage(result.message)
                .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        reload(WeiboDetailPageView.this, activity);
                    }
                }).setNegativeButton(R.string.ok, null).show();
    }

    public static boolean isLoading(WeiboDetailPageView view) {
        return view.loading;
    }

    public static void setLoading(WeiboDetailPageView view, boolean loading) {
        view.loading = loading;
    }

    public static BaseActivity getActivity(WeiboDetailPageView view) {
        return view.activity;
    }

    public static ActionItem getActionItem(WeiboDetailPageView view) {
        return view.item;
    }

    public static PageData getPageData(WeiboDetailPageView view) {
        return view.detail;
    }

    public static void setPageData(WeiboDetailPageView view, PageData detail) {
        view.detail = detail;
    }

    public static Handler getHandler(WeiboDetailPageView view) {
        return view.uiHandler;
    }

    public static Dialog getProgressDialog(WeiboDetailPageView view) {
        return view.progressDialog;
    }

    public static HtmlLoadingRunnable getLoadTask(WeiboDetailPageView view) {
        return view.loadTask;
    }

    public static WebView getWebView(WeiboDetailPageView view) {
        return view.webView;
    }
}
