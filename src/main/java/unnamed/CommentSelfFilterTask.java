/*
 * Toggles the comment list between everyone's comments and the reader's own. It rewrites the list
 * URL from the view's base URL, fetches the first page of twenty and flips the filter flag. It
 * then records paging and does one of three things: refills the shared comment list and posts
 * CommentListLoadSuccess, shows a no-own-comments toast, or posts CommentListLoadFailure. All list
 * and dialog changes go through the view's UI handler; only the URL, flag and paging fields are
 * written from this thread.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.WeShopCommentListView;

import java.util.ArrayList;

/**
 * Each run switches the list between all comments and the user's own, always fetching page 1 with
 * 20 items. Adapter and dialog updates are posted to the UI handler.
 */
public final class CommentSelfFilterTask implements Runnable {
    final WeShopCommentListView commentListView;

    public CommentSelfFilterTask(WeShopCommentListView paramWeShopCommentListView) {
        this.commentListView = paramWeShopCommentListView;
    }

    @Override
    public final void run() {
        try {

            CommentPage localCommentPage;
            // The flag holds the filter that was last applied. Showing own comments falls back to
            // the base URL; otherwise "&self=1" is appended.
            if (WeShopCommentListView.isSelfOnly(commentListView)) {
                // The URL is written before the fetch, so if the fetch throws, the URL has changed
                // while the flag stays as it was.
                WeShopCommentListView.getListInfo(commentListView).url = WeShopCommentListView.getBaseUrl(commentListView);
                localCommentPage = ApiClient.fetchCommentPage(WeShopCommentListView.getActivity(commentListView), WeShopCommentListView.getListInfo(commentListView).url, 1, 20);
                WeShopCommentListView.setSelfOnly(commentListView, false);
            } else {
                WeShopCommentListView.getListInfo(commentListView).url = (WeShopCommentListView.getBaseUrl(commentListView) + "&self=1");
                localCommentPage = ApiClient.fetchCommentPage(WeShopCommentListView.getActivity(commentListView), WeShopCommentListView.getListInfo(commentListView).url, 1, 20);
                // Example: with the flag false, the URL becomes the base plus "&self=1" and, once
                // the fetch returns, the flag becomes true whatever the reply's status.
                WeShopCommentListView.setSelfOnly(commentListView, true);
            }
            // A failed status or an exception reaches the failure runnable, which closes the dialog.
            if (localCommentPage.status.success) {
                // Paging comes from the reply before the last-page check, which compares the two
                // values just stored.
                WeShopCommentListView.setPageCount(commentListView, localCommentPage.pageInfo.pageCount);
                WeShopCommentListView.setCurrentPage(commentListView, localCommentPage.pageInfo.currentPage);
                // Set true only on the last page. For example, page 3 of 3 enables it and page 1
                // of 3 disables it.
                if (WeShopCommentListView.getCurrentPage(commentListView) == WeShopCommentListView.getPageCount(commentListView)) {
                    WeShopCommentListView.getListView(commentListView).isLastPage = true;
                } else {
                    WeShopCommentListView.getListView(commentListView).isLastPage = false;
                }
                // An empty page keeps the old comments and resets the URL to the base. The filter
                // flag has already been switched.
                if (localCommentPage.comments.size() > 0) {
                    // The list behind the adapter changes on the UI thread, before the success update.
                    final ArrayList<Comment> localComments = (ArrayList<Comment>) localCommentPage.comments;
                    WeShopCommentListView.getUiHandler(commentListView).post(new Runnable() {
                        public void run() {
                            // Refills the existing list in place instead of replacing it, so
                            // anything holding that list sees the new entries.
                            WeShopCommentListView.getComments(commentListView).clear();
                            for (Comment localComment : localComments) {
                                WeShopCommentListView.getComments(commentListView).add(localComment);
                            }
                        }
                    });
                    // The success update is posted only when an adapter already exists.
                    if (WeShopCommentListView.getCommentAdapter(commentListView) != null)
                        WeShopCommentListView.getUiHandler(commentListView).post(new CommentListLoadSuccess(this));
                } else {
                    // The dialog is closed in this branch because it posts neither the success nor
                    // the failure update.
                    WeShopCommentListView.getListInfo(commentListView).url = WeShopCommentListView.getBaseUrl(commentListView);
                    WeShopCommentListView.getUiHandler(commentListView).post(new Runnable() {
                        public void run() {
                            WeShopCommentListView.getProgressDialog(commentListView).dismiss();
                            Toast.makeText(WeShopCommentListView.getActivity(commentListView), WeShopCommentListView.getActivity(commentListView).getResources().getString(R.string.comment_none_mine), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } else {
                WeShopCommentListView.getUiHandler(commentListView).post(new CommentListLoadFailure(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The stack trace is printed first; the user sees only the failure update.
            WeShopCommentListView.getUiHandler(commentListView).post(new CommentListLoadFailure(this));
        }
    }
}
