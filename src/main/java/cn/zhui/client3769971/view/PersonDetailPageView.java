/*
 * Shows a person's page as HTML in a WebView. Construction starts PersonDetailLoadTask on a new
 * thread with the progress dialog up. When the work succeeds, applyTemplate puts the HTML and the
 * stored detail on screen. On refusal, showResult offers Retry, which runs the same task again.
 * The loading flag and the detail are shared with the task through the static accessors.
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
import unnamed.PersonDetailLoadTask;
import unnamed.PersonDetailRefreshAction;
import unnamed.PersonDetailReloadAction;

/**
 * A person's detail page (action type 251, the person's id in sourceId): HTML from the server,
 * loaded by PersonDetailLoadTask behind a progress dialog; a failure offers Retry.
 */
public class PersonDetailPageView extends RelativeLayout {
    private final BaseActivity activity;
    private final ActionItem person;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final Dialog progressDialog;
    private final PersonDetailLoadTask loadTask;
    private final WebView webView;
    private PageData detail;
    /**
     * Volatile, as it is written by the worker and read on other threads.
     */
    private volatile boolean loading;

    public PersonDetailPageView(BaseActivity activity, ActionItem person) {
        super(activity);
        this.activity = activity;
        this.person = person;
        webView = new WebView(activity);
        webView.setId(R.id.detail_web);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressDialog = LoadingDialog.create(activity);
        loadTask = new PersonDetailLoadTask(this);
        // Hands the activity's reload action to this page, replacing any earlier one.
        activity.reloadCallback = new PersonDetailReloadAction(this);
        // Loading starts as soon as the view is built.
        refreshDetail(this, activity);
    }

    /** Loads the page again. */
    public static void refreshDetail(PersonDetailPageView view, BaseActivity activity) {
        view.progressDialog.show();
        // A new thread is started for every call, all running the one task.
        new Thread(view.loadTask).start();
    }

    /** Shows the page's HTML; a worker thread calls it. */
    public static void applyTemplate(final PersonDetailPageView view, final BaseActivity activity, final String html) {
        // The worker cannot touch views, so the HTML is shown on the main thread.
        view.uiHandler.post(new Runnable() {
            public void run() {
                // Relative addresses in the HTML resolve against the address that buildImageUrl
                // gives for "/".
                view.webView.loadDataWithBaseURL(ApiClient.buildImageUrl(activity, "/", 0, 0), html, "text/html", "utf-8", null);
                // Reads the detail when this runs, so setDetail must come before applyTemplate.
                activity.applyPageData(view.detail);
                // The resume hook is set only after a page has been shown.
                activity.resumeCallback = new PersonDetailRefreshAction(view);
            }
        });
    }

    /** The server refused the page: its message, with Retry. */
    public void showResult(final BaseActivity activity, PageResult result) {
        loading = false;
        progressDialog.dismiss();
        // Shown directly, so this must run on the main thread. Retry starts a new load, and OK
        // just closes the dialog.
        new AlertDialog.Builder(activity).setIcon(R.drawable.icon).setTitle(R.string.appname).setMessage(result.message)
                .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        refreshDetail(PersonDetailPageView.this, activity);
                    }
                }).setNegativeButton(R.string.ok, null).show();
    }

    public static boolean isLoading(PersonDetailPageView view) {
        return view.loading;
    }

    public static void setLoading(PersonDetailPageView view, boolean loading) {
        view.loading = loading;
    }

    public static BaseActivity getActivity(PersonDetailPageView view) {
        return view.activity;
    }

    public static ActionItem getPerson(PersonDetailPageView view) {
        return view.person;
    }

    public static PageData getDetail(PersonDetailPageView view) {
        return view.detail;
    }

    public static void setDetail(PersonDetailPageView view, PageData detail) {
        view.detail = detail;
    }

    public static Handler getUiHandler(PersonDetailPageView view) {
        return view.uiHandler;
    }

    public static Dialog getProgressDialog(PersonDetailPageView view) {
        return view.progressDialog;
    }

    public static PersonDetailLoadTask getLoadTask(PersonDetailPageView view) {
        return view.loadTask;
    }

    public static WebView getWebView(PersonDetailPageView view) {
        return view.webView;
    }
}
