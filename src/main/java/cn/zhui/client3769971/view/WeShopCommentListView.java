/*
 * The constructor builds the screen and starts the first page load. Every load, filter, submit and
 * refresh runs as a helper task on its own thread, and the results come back through uiHandler.
 * The helper tasks read and change shared state through the static accessors: the comment list,
 * page numbers, flags, the page result and the reply target. The loading flag keeps load-more and
 * the menu reload from starting a second load while one is in flight. refreshing marks a load that
 * starts again from page 1.
 */
package cn.zhui.client3769971.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.R;
import cn.zhui.client3769971.component.XListView;
import unnamed.ActionCallback;
import unnamed.ActionItem;
import unnamed.CommentListAdapter;
import unnamed.CommentListInfo;
import unnamed.CommentListLoadTask;
import unnamed.CommentSelfFilterTask;
import unnamed.CommentListPopulateTask;
import unnamed.CommentListRefreshTask;
import unnamed.CommentListReloadTask;
import unnamed.CommentEmptyListReloadTask;
import unnamed.CommentPage;
import unnamed.CommentResultListener;
import unnamed.CommentSubmitTask;
import unnamed.DismissDialogClickListener;
import unnamed.ImageLoader;
import unnamed.LoadingDialog;

/**
 * The comments on what the action's parameter names ("&ItemID=..&SourceID=.."), 20 a page with
 * load-more; type 222 shows the replies with their approvals. The user may show only their own
 * comments, post a comment or reply, approve a reply and delete their own. An empty list is
 * loaded again when tapped.
 */
public class WeShopCommentListView extends LinearLayout {
    private final BaseActivity activity;
    private final ActionItem actionItem;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Shown when the only-mine filter starts, before its task runs.
     */
    private final Dialog progressDialog;
    private final XListView listView;
    private final ImageView selfButton;
    private final EditText commentInput;
    private final ArrayList comments = new ArrayList();
    private final CommentListInfo listInfo = new CommentListInfo();
    private CommentListAdapter commentAdapter;
    private CommentPage pageResult;
    /**
     * Volatile because worker tasks set it through setLoading while the UI thread reads it in the
     * load-more and reload checks.
     */
    private volatile boolean loading;
    private boolean refreshing;
    private boolean selfOnly;
    private int currentPage = 1;
    private int pageCount;
    /**
     * Reply target, kept here for the helper tasks, which set and read it through the accessors
     * below.
     */
    private String replyPrefix;
    private long replyUserId;
    private long replyCommentId;

    public WeShopCommentListView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        this.actionItem = item;
        setOrientation(VERTICAL);
        LayoutInflater.from(activity).inflate(R.layout.weshop_comment_list, this, true);
        progressDialog = LoadingDialog.create(activity);
        // listInfo's address starts as the action's parameter, while getBaseUrl always returns
        // that unfiltered address.
        listInfo.url = item.actionParam;
        selfButton = findViewById(R.id.comment_self);
        // Type 222 (the replies) has no only-mine button.
        selfButton.setVisibility(item.type == 222 ? GONE : VISIBLE);
        selfButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                progressDialog.show();
                new Thread(new CommentSelfFilterTask(WeShopCommentListView.this)).start();
            }
        });
        commentInput = findViewById(R.id.comment_edit);
        findViewById(R.id.comment_send).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Blank or whitespace-only text shows a toast and posts nothing.
                if (commentInput.getText().toString().trim().length() == 0) {
                    Toast.makeText(getContext(), R.string.comment_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                new Thread(new CommentSubmitTask(WeShopCommentListView.this)).start();
            }
        });
        listView = new XListView(activity);
        listView.setLoadMoreListener(new ActionCallback() {
            public void execute() {
                // isLastPage and loading stop load-more from fetching past the end or while a page
                // is coming. The page number is bumped first so the task fetches the next page.
                if (!listView.isLastPage && !loading) {
                    currentPage++;
                    new Thread(new CommentListLoadTask(WeShopCommentListView.this)).start();
                }
            }
        });
        ((LinearLayout) findViewById(R.id.comment_list_box)).addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        View empty = findViewById(R.id.comment_reload_view);
        // The reload view shows only while the adapter is empty, and tapping it posts the
        // empty-list reload.
        listView.setEmptyView(empty);
        empty.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                uiHandler.post(new CommentEmptyListReloadTask(WeShopCommentListView.this));
            }
        });
        commentAdapter = new CommentListAdapter(this, activity, activity.imageLoader, comments);
        listView.setAdapter(commentAdapter);
        activity.resultListeners.add(new CommentResultListener(this));
        // Replaces the activity's reloadCallback, so only the most recently built comment list is
        // reloaded through it.
        activity.reloadCallback = new unnamed.DetailUpdateCallback() {
            public void execute() {
                uiHandler.post(new CommentListReloadTask(WeShopCommentListView.this));
            }
        };
        // The first page loads off the main thread with currentPage at 1.
        new Thread(new CommentListLoadTask(this)).start();
    }

    /** Shows page 1 again in place of the list (the menu's refresh). */
    public static void reloadComments(WeShopCommentListView view) {
        // Does nothing while a load is in flight. Otherwise it loads page 1 with refreshing set.
        if (!view.loading) {
            view.refreshing = true;
            view.currentPage = 1;
            new Thread(new CommentListLoadTask(view)).start();
        }
    }

    /** A child screen changed the replies: page 1 of them again. */
    public static void refreshComments(WeShopCommentListView view) {
        // Unlike reloadComments, this is not guarded by loading.
        new Thread(new CommentListRefreshTask(view)).start();
    }

    /** The page that arrived joins the list on the UI thread. */
    public static void updateComments(final WeShopCommentListView view) {
        // Both runnables go to the same main-thread handler, so the list is filled before
        // refreshing is cleared and the load-more footer stopped.
        view.uiHandler.post(new CommentListPopulateTask(view));
        view.uiHandler.post(new Runnable() {
            public void run() {
                view.refreshing = false;
                view.listView.stopLoadMore();
            }
        });
    }

    public static void showMessage(WeShopCommentListView view, BaseActivity activity, String message) {
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.ok, new DismissDialogClickListener(view)).show();
    }

    public static BaseActivity getActivity(WeShopCommentListView view) {
        return view.activity;
    }

    public static ActionItem getActionItem(WeShopCommentListView view) {
        return view.actionItem;
    }

    public static Handler getUiHandler(WeShopCommentListView view) {
        return view.uiHandler;
    }

    public static Dialog getProgressDialog(WeShopCommentListView view) {
        return view.progressDialog;
    }

    public static XListView getListView(WeShopCommentListView view) {
        return view.listView;
    }

    public static ImageView getSelfButton(WeShopCommentListView view) {
        return view.selfButton;
    }

    public static EditText getCommentInput(WeShopCommentListView view) {
        return view.commentInput;
    }

    public static InputMethodManager getInputManager(WeShopCommentListView view) {
        // Fetched from the system on each call, not kept in a field.
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static ImageLoader getImageLoader(WeShopCommentListView view) {
        return view.activity.imageLoader;
    }

    public static ArrayList getComments(WeShopCommentListView view) {
        return view.comments;
    }

    public static CommentListAdapter getCommentAdapter(WeShopCommentListView view) {
        return view.commentAdapter;
    }

    public static void setCommentAdapter(WeShopCommentListView view, CommentListAdapter adapter) {
        view.commentAdapter = adapter;
    }

    public static CommentPage getPageResult(WeShopCommentListView view) {
        return view.pageResult;
    }

    public static void setPageResult(WeShopCommentListView view, CommentPage page) {
        view.pageResult = page;
    }

    public static CommentListInfo getListInfo(WeShopCommentListView view) {
        return view.listInfo;
    }

    /** The list's own address, without the "only mine" filter. */
    public static String getBaseUrl(WeShopCommentListView view) {
        return view.actionItem.actionParam;
    }

    /**
     * Called from worker tasks, which is why the field is volatile.
     */
    public static void setLoading(WeShopCommentListView view, boolean loading) {
        view.loading = loading;
    }

    public static boolean isRefreshing(WeShopCommentListView view) {
        return view.refreshing;
    }

    public static boolean isSelfOnly(WeShopCommentListView view) {
        return view.selfOnly;
    }

    public static void setSelfOnly(WeShopCommentListView view, boolean selfOnly) {
        view.selfOnly = selfOnly;
    }

    public static int getCurrentPage(WeShopCommentListView view) {
        return view.currentPage;
    }

    public static void setCurrentPage(WeShopCommentListView view, int page) {
        view.currentPage = page;
    }

    public static int getPageCount(WeShopCommentListView view) {
        return view.pageCount;
    }

    public static void setPageCount(WeShopCommentListView view, int count) {
        view.pageCount = count;
    }

    public static String getReplyPrefix(WeShopCommentListView view) {
        return view.replyPrefix;
    }

    public static void setReplyPrefix(WeShopCommentListView view, String prefix) {
        view.replyPrefix = prefix;
    }

    public static long getReplyUserId(WeShopCommentListView view) {
        return view.replyUserId;
    }

    public static void setReplyUserId(WeShopCommentListView view, long uid) {
        view.replyUserId = uid;
    }

    public static long getReplyCommentId(WeShopCommentListView view) {
        return view.replyCommentId;
    }

    public static void setReplyCommentId(WeShopCommentListView view, long commentId) {
        view.replyCommentId = commentId;
    }
}
