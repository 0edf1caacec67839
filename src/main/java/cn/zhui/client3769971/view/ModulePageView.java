/*
 * Displays a module page that can be either HTML in a WebView or a native ModulePageLayout inside
 * a scroll view. Both fill the frame. setupPage must come first: it stores the page, creates the
 * progress dialog and replaces the activity's resume, reload and result hooks. It then posts
 * ModuleContentLoader. reload runs the shared ModuleLoadTask on a new thread, and a refused page
 * ends in showResult's list dialog.
 */
package cn.zhui.client3769971.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.R;
import cn.zhui.client3769971.component.ModulePageLayout;
import cn.zhui.client3769971.component.MyScrollViewTo;

import unnamed.ActionItem;
import unnamed.ActivityResultListener;
import unnamed.LoadingDialog;
import unnamed.ModuleContentLoader;
import unnamed.ModuleDownloadStartListener;
import unnamed.ModuleItemClickListener;
import unnamed.ModuleLoadTask;
import unnamed.ModulePage;
import unnamed.ModuleRefreshAction;
import unnamed.ModuleReloadAction;
import unnamed.ModuleRetryAction;
import unnamed.ModuleWebViewClient;
import unnamed.PageResult;

/** Shows a module page: its HTML in a WebView, or its native layout. */
public class ModulePageView extends FrameLayout {
    private BaseActivity activity;
    private ModulePage page;
    private boolean loading;
    private int moduleId;
    /**
     * Starts at 1; no code here changes it.
     */
    private int pageIndex = 1;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final WebView webView;
    /**
     * Added after the WebView, so the scroll view holding it draws above the WebView.
     */
    private final ModulePageLayout moduleLayout;
    /** Scrolls the native layout. */
    private final MyScrollViewTo contentLayout;
    private Dialog progressDialog;
    private final Runnable loadTask = new ModuleLoadTask(this);

    public ModulePageView(Context context) {
        super(context);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        // Network images are blocked at the start.
        webView.getSettings().setBlockNetworkImage(true);
        webView.setWebViewClient(new ModuleWebViewClient(this));
        webView.setDownloadListener(new ModuleDownloadStartListener(this));
        addView(webView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        moduleLayout = new ModulePageLayout(context);
        contentLayout = new MyScrollViewTo(context);
        contentLayout.addView(moduleLayout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(contentLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setupPage(BaseActivity activity, ActionItem item, ModulePage page) {
        this.activity = activity;
        this.moduleId = item.moduleId;
        this.page = page;
        this.progressDialog = LoadingDialog.create(activity);
        // Marks a load as under way from the start.
        this.loading = true;
        // These overwrite any hooks the activity held for an earlier page.
        activity.resumeCallback = new ModuleRefreshAction(this);
        activity.reloadCallback = new ModuleReloadAction(this);
        // A screen opened from this page that reports a change has this page loaded again.
        activity.resultListeners.add(new ActivityResultListener() {
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                if (requestCode == 60234 && resultCode == Activity.RESULT_OK) {
                    new ModuleRetryAction(ModulePageView.this).execute();
                }
            }
        });
        showContent(this);
    }

    /** A page the server did not deliver: its message, its actions and, unless barred, a retry. */
    public void showResult(Activity activity, PageResult result) {
        loading = false;
        progressDialog.dismiss();
        // Holds the actions plus an optional Retry, with no Close entry. For example, 2 actions
        // give [a0, a1, Retry], while noRetry with no actions gives an empty list.
        int count = result.actions.size() + (result.noRetry ? 0 : 1);
        CharSequence[] names = new CharSequence[count];
        for (int i = 0; i < result.actions.size(); i++) {
            names[i] = ((ActionItem) result.actions.get(i)).title;
        }
        if (!result.noRetry) {
            names[count - 1] = activity.getString(R.string.retry);
        }
        // Shows the dialog directly, so this must run on the main thread.
        new AlertDialog.Builder(activity).setTitle(result.message)
                .setItems(names, new ModuleItemClickListener(this, result, activity, names)).show();
    }

    public static BaseActivity getActivity(ModulePageView view) {
        return view.activity;
    }

    public static ViewGroup getContentLayout(ModulePageView view) {
        return view.contentLayout;
    }

    public static ModulePageLayout getModuleLayout(ModulePageView view) {
        return view.moduleLayout;
    }

    public static WebView getWebView(ModulePageView view) {
        return view.webView;
    }

    public static ModulePage getPage(ModulePageView view) {
        return view.page;
    }

    public static void setPage(ModulePageView view, ModulePage page) {
        view.page = page;
    }

    public static boolean isLoading(ModulePageView view) {
        return view.loading;
    }

    public static void setLoading(ModulePageView view, boolean loading) {
        view.loading = loading;
    }

    public static int getModuleId(ModulePageView view) {
        return view.moduleId;
    }

    public static int getPageIndex(ModulePageView view) {
        return view.pageIndex;
    }

    /**
     * This and getErrorHandler return the same handler, so results and errors run in the order
     * they were posted.
     */
    public static Handler getResultHandler(ModulePageView view) {
        return view.handler;
    }

    public static Handler getErrorHandler(ModulePageView view) {
        return view.handler;
    }

    public static Dialog getProgressDialog(ModulePageView view) {
        return view.progressDialog;
    }

    public static Runnable getLoadTask(ModulePageView view) {
        return view.loadTask;
    }

    public static void showContent(ModulePageView view) {
        // Content is set up on the main thread, after the current message.
        view.handler.post(new ModuleContentLoader(view));
    }

    /** Loads the page again, with the progress dialog up. */
    public static void reload(ModulePageView view) {
        // The dialog is created in setupPage, which must have run first. The same load task runs
        // each time.
        view.progressDialog.show();
        new Thread(view.loadTask).start();
    }

    /** Lays the page out again after its content changed. */
    public static void refresh(ModulePageView view) {
        // requestLayout measures again and invalidate redraws.
        view.requestLayout();
        view.invalidate();
    }
}
